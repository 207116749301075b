/*
 * Packs many two-argument lambdas into one Function2 whose constructor argument picks the body, so
 * one class can stand in wherever an (Any?, Any?) -> Any? is expected. Each call casts both
 * arguments to the types its branch needs and returns that branch's result, which is Unit for
 * branch 2. Several branches take a CoroutineContext.Element as the second argument and combine it
 * with an accumulator, the shape of the operation CoroutineContext.fold expects. The only state
 * kept between calls is the fixed kind, though branch 13 mutates the object passed in as p0.
 */
package com.ixrevan.sns.internal.ml.facedetector.utils

import com.ixrevan.sns.internal.ml.facedetector.models.FaceDetectionResult
import io.intercom.android.sdk.m5.utils.TextFieldSaver
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Several two-argument lambdas sharing one class; [kind] selects which body runs.
 */
internal class DispatchFunction2(kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction; any value outside 0 to 20, negative ones included, falls through to
     * the else branch.
     */
    private val kind = kind
    /**
     * Branches cast with as, so an argument of another type throws ClassCastException instead of
     * producing a result.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return when(kind) {
            0 -> {

                FaceUtils.compareFaces(
                    p0 as FaceDetectionResult,
                    p1 as FaceDetectionResult
                )
            }
            1 -> {

                FaceUtils.combineFaces(
                    p0 as FaceDetectionResult,
                    p1 as FaceDetectionResult
                )
            }
            2 -> {

                val message = p0 as d3.f0_2
                // A null cause is replaced by a new CancellationException, so the call below
                // receives a non-null Throwable.
                val cause = p1 as Throwable?

                message.b.h0(
                    cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                )
                Unit
            }
            3 -> {

                p0 as e1.m
                val holder = p1 as e1.d_2

                val states = holder.a
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // Walks the occupied slots of the registries' hash table and stores each saved state
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, i - lastIndex is negative, its inverse is
                            // non-negative and the shift gives 0, so 8 bytes are read; at i ==
                            // lastIndex the inverse of 0 is -1, the shift gives 1 and only 7 bytes
                            // are read.
                            val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until bitCount) {
                                // Each byte of the word describes one slot, lowest byte first; a
                                // byte below 0x80 marks a slot whose key and value are read.
                                if ((slot and 0xffL) < 0x80L) {
                                    // Slot position is word index times 8 plus byte index, so byte
                                    // 3 of word 1 maps to entry 11 in keys and values.
                                    val index = (i shl 3) + j
                                    val key = keys[index]
                                    val saved = (values[index] as e1.f_2).b()
                                    // An empty saved map deletes the key instead of storing an
                                    // empty entry, so this walk never adds empty values to states.
                                    if (saved.isEmpty()) {
                                        states.remove(key)
                                    } else {
                                        states[key] = saved
                                    }
                                }
                                slot = slot shr 8
                            }
                            // Only the last word reads fewer than 8 bytes, so this ends the walk
                            // there.
                            if (bitCount != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // An empty result becomes null instead of an empty map.
                if (states.isEmpty()) null else states
            }
            4 -> {

                p0 as e1.m
                // Returns the second argument unchanged once the first has passed its cast.
                p1
            }
            5 -> {

                TextFieldSaver.b(
                    p0 as e1.m,
                    p1 as X1.x_2
                )
            }
            6 -> {

                val b =      p0 as kotlin.Boolean
                p1 as CoroutineContext.Element

                // Returns the boolean accumulator unchanged, ignoring the element.
                b
            }
            // Branches 7 and 8 share the same body: the element is added to the context with plus.
            7 -> {

                (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            }
            8 -> {

                (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            }
            9 -> {

                p0 as e1.m
                (p1 as l0.P0_2).a.h()
            }
            10 -> {

                val count =      p0 as kotlin.Int
                p1 as CoroutineContext.Element

                // Counts elements: each call adds one to the running total, so folding three
                // elements from 0 gives 3.
                count + 1
            }
            11 -> {

                val element = p1 as CoroutineContext.Element
                if (element is R0.f1_2) {
                    // A non-Int accumulator counts as 1 and yields 2; an accumulator of 0 is
                    // replaced by the element itself, and any other Int n yields n + 1, so 2
                    // becomes 3.
                    val count = p0 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else p0
            }
            12 -> {

                val found = p0 as R0.f1_2?
                val element = p1 as CoroutineContext.Element
                // Keeps p0 once found; otherwise keeps the element only when it is an R0.f1_2,
                // else the result is null.
                found ?: (element as? R0.f1_2)
            }
            13 -> {

                val state =      p0 as oa.v_2
                val element = p1 as CoroutineContext.Element
                if (element is R0.f1_2) {
                    val oldValue = element.e(state.a)
                    // Records the element and its value at the next free position
                    val values = state.b
                    val index = state.d
                    values[index] = oldValue
                    val elements = state.c
                    // The counter advances before the element is written, but both writes use the
                    // saved index, so values[k] and elements[k] pair up; the arrays need room for
                    // every matching element.
                    state.d = index + 1
                    elements[index] = element
                }
                // The same state object comes back, so a fold threads one mutable accumulator
                // through every element.
                state
            }
            14 -> {

                p0 as e1.m
                val state = p1 as t0.x_2
                listOf(state.e.b.h(), state.e.c.h())
            }
            15 -> {

                val clazz = p0 as da.c_2
                val types = p1 as kotlin.collections.List<*>
                // The !! throws NullPointerException when no serializers come back for these
                // types.
                val serializers = ta.k_2.d(Aa.h_2.a, types, true)!!
                ta.k_2.a(
                    clazz,
                    serializers,
                    M4.O0_2(
                        types,
                        1
                    )
                )
            }
            16 -> {

                val clazz = p0 as da.c_2
                val types = p1 as kotlin.collections.List<*>
                val serializers = ta.k_2.d(Aa.h_2.a, types, true)!!
                // Differs from branch 15 in the second argument given to M4.O0_2 and in wrapping a
                // non-null result with ua.a_2.b; a null result stays null.
                ta.k_2.a(
                    clazz,
                    serializers,
                    M4.O0_2(
                        types,
                        2
                    )
                )?.let { ua.a_2.b(it) }
            }
            17 -> {

                p0 as u0.s_2
                p1 as kotlin.Int
                // Both arguments are only cast; the result is u0.b_2(1) whatever they hold.
                u0.b_2(1)
            }
            18 -> {

                p0 as e1.m
                val state = p1 as u0.v_2
                listOf(state.d.b.h(), state.d.c.h())
            }
            19 -> {

                p0 as e1.m
                val map = (p1 as v0.o0_2).b()
                // An empty map becomes null, as in branch 3.
                if (map.isEmpty()) null else map
            }
            20 -> {

                p0 as e1.m
                val position = (p1 as w0.y_2).c
                // Both fields must hold IntArray values or the cast throws.
                listOf(position.c as IntArray, position.e as IntArray)
            }
            else -> {

                p0 as e1.m
                val state = p1 as x0.b_2
                // Three values are returned; the middle one is passed to R0_2.c together with
                // -0.5f and 0.5f.
                listOf(
                    (state.d.c as R0.i0_2).h(),
                    app.parcel.model.R0_2.c((state.d.d as R0.h0_2).h(), -0.5f, 0.5f),
                    state.l()
                )
            }
        }
    }
}
