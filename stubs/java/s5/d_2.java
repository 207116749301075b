// Stands in for coil's AsyncImagePainter.State (shrinker name s5.d_2; coil is not served): the image loader's painter
// state, handed to the image's state holder as it changes.
package s5;

public class d_2 {
}
