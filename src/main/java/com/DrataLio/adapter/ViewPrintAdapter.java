/*
 * Turns one on-screen view into a one-page PDF print job. The print framework calls onLayout
 * first, which stores the chosen print attributes and reports a single page. onWrite then builds
 * the page with those stored attributes, draws the view scaled to fit, and writes the PDF to the
 * destination. onWrite therefore depends on attributes set by an earlier onLayout.
 */
package com.DrataLio.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints one view as a single PDF page, scaled to fit the page's printable area.
 */
public class ViewPrintAdapter extends PrintDocumentAdapter {
    private final Context context;
    private final View view;
    private PrintAttributes attributes;

    public ViewPrintAdapter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("print_output.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build();
        // Reporting a changed layout only when the attributes differ lets the framework reuse
        // output it has already written.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        PrintedPdfDocument document = new PrintedPdfDocument(context, attributes);
        try {
            PdfDocument.Page page = document.startPage(0);
            Canvas canvas = page.getCanvas();
            // The smaller of the two ratios keeps the whole view on the page with its aspect kept:
            // a 1000×500 view on a 500×500 content area gives min(0.5, 1.0) = 0.5.
            float scale = Math.min((float) page.getInfo().getContentRect().width() / view.getWidth(),
                    (float) page.getInfo().getContentRect().height() / view.getHeight());
            canvas.scale(scale, scale);
            view.draw(canvas);
            document.finishPage(page);
            document.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Closing in finally releases the document whether the write succeeded or failed.
            document.close();
        }
    }
}
