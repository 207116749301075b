/*
 * RecyclerView adapter that shows one item per page of a single PDF file. Each view holder gets
 * the file, a fixed width cap and the shared PdfPageRenderer. Binding asks that renderer to draw
 * the page at the bound position into the item's zoomable image view.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer.pdf;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSRotationZoomableImageView;
import com.ixrevan.sns.internal.core.presentation.util.PdfPageRenderer;

import java.io.File;

public final class PdfPageAdapter extends RecyclerView.Adapter {
    public final File file;
    public final int pageCount;
    public final int maxWidth;
    public final PdfPageRenderer rotationHelper;

    public PdfPageAdapter(File file2, int i10, PdfPageRenderer pdfPageRenderer) {
        this.file = file2;
        this.pageCount = i10;
        // The width cap is always 1920, whatever the constructor arguments, and is handed on to
        // every holder.
        this.maxWidth = 1920;
        this.rotationHelper = pdfPageRenderer;
    }

    @Override
    public final int getItemCount() {
        // The item count is the page count given to the constructor; the adapter does not check it
        // against the file.
        return this.pageCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return new PdfPageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sns_carousel_photo_item, viewGroup, false), this.file, this.maxWidth, this.rotationHelper);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        PdfPageViewHolder pdfPageViewHolder = (PdfPageViewHolder) viewHolder;
        // The position is used as the page index, so position 0 renders the first page. The image
        // view is looked up again on each bind.
        pdfPageViewHolder.rotationHelper.renderPage((SNSRotationZoomableImageView) pdfPageViewHolder.itemView.findViewById(R.id.sns_photo), pdfPageViewHolder.file, pdfPageViewHolder.maxWidth, i10);
    }
}
