/*
 * Holds one PDF page item together with the file, width cap and renderer that the adapter reads on
 * bind, and turns on zoom for the page image when the holder is created.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;
import com.ixrevan.sns.internal.core.presentation.util.PdfPageRenderer;

import java.io.File;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {
    public final File file;
    public final int maxWidth;
    public final PdfPageRenderer rotationHelper;

    public PdfPageViewHolder(View view, File file2, int i10, PdfPageRenderer pdfPageRenderer) {
        super(view);
        this.file = file2;
        this.maxWidth = i10;
        this.rotationHelper = pdfPageRenderer;
        SNSRotationZoomableImageView sNSRotationZoomableImageView = (SNSRotationZoomableImageView) this.itemView.findViewById(R.id.sns_photo);
        // Zoom is enabled only if the inflated layout contains the photo view.
        if (sNSRotationZoomableImageView != null) {
            sNSRotationZoomableImageView.setZoomEnabled(true);
        }
    }
}
