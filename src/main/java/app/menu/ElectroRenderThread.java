/*
 * Draws an ElectroView onto its SurfaceHolder from a background thread, one frame per redraw
 * request. run locks the canvas, calls drawFrame, posts the canvas, then waits on the view's
 * animLock until redrawRequested is set or running is cleared. drawFrame reads bitmaps, bounds,
 * paints and texts that the view and ElectroViewTask fill in, and draws nothing until
 * pendingRedraw is set and digitBitmaps exists. In theme 1 with refresh enabled it also lays out
 * the refresh bitmap beside the temperature and stores an enlarged rectangle around it in
 * refreshBounds.
 */
package app.menu;

import android.graphics.Canvas;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.ElectroView;

/**
 * Renders an ElectroView on a separate thread.
 *
 */
public final class ElectroRenderThread extends Thread
{
    /*
     *   ==================================================
     *        Public fields
     *   ==================================================
     */
    public volatile boolean running;
    /**
     * The view whose fields drawFrame reads; its animLock guards redrawRequested between this
     * thread and the ones requesting redraws.
     */
    public final ElectroView view;
    /*
     *   ==================================================
     *        Constructor
     *   ==================================================
     */
    public ElectroRenderThread( final ElectroView view )
    {
        super();
        // Clearing running stops the loop once the thread next checks it or wakes from animLock.
        this.running = true;
        this.view = view;
    }
    /**
     * Draws the view.
     *
     * @param c canvas for drawing on.
     */
    public void drawFrame( final Canvas c )
    {

        // Draw background graphics.
        if ( view.pendingRedraw && view.digitBitmaps != null )
        {
            // Draw base background.
            if ( view.digitBitmaps[view.themeIndex][0] != null )
            {
                // A null source rectangle draws the whole bitmap scaled into surfaceBounds.
                c.drawBitmap( view.digitBitmaps[view.themeIndex][0], null, view.surfaceBounds, view.bitmapPaint );
            }

            // Draw the second background only in the clipped region.
            c.save();
            // The clip limits the second background to the area from needleY down, so above that
            // line only the base background shows.
            c.clipRect( 0, view.needleY, view.surfaceBounds.right, view.surfaceBounds.bottom );
            // gaugeBounds is recomputed here because it is the destination of the next draw.
            view.computeGaugeBounds();
            if ( view.digitBitmaps[view.themeIndex][1] != null )
            {
                c.drawBitmap( view.digitBitmaps[view.themeIndex][1], null, view.gaugeBounds, view.bitmapPaint );
            }
            c.restore();

            // The first baseline sits one text height plus spacing below labelY, minus the part of
            // textBounds below the baseline; e.g. labelY 100, spacing 10, height 40, bottom 8
            // gives 142.
            int topLineTextY = view.labelY + view.digitSpacing + view.textBounds.height() - view.textBounds.bottom;
            c.drawText( view.topLineText, view.surfaceBounds.right / 2.0f, topLineTextY, view.textPaint );

            // The second line is one digit height plus spacing lower, e.g. 142 + 60 + 10 = 212.
            int bottomLineTextY = topLineTextY + view.digitHeight + view.digitSpacing;

            // Float.MIN_VALUE means no temperature is known, so a question mark is drawn instead.
            if (view.currentTemp != Float.MIN_VALUE )
            {
                c.drawText( view.tempText, view.surfaceBounds.right / 2.0f, bottomLineTextY, view.textPaint );
            }
            else
            {
                c.drawText( "?", view.surfaceBounds.right / 2.0f, bottomLineTextY, view.textPaint );
            }

            if ( view.themeIndex == 1 && view.refreshEnabled )
            {
                // The bitmap begins right of the centred text, plus 0.032407407 of the surface
                // width; e.g. width 1080 and text width 200 give 540 + 100 + 35 = 675.
                final int imageRight = (int)( view.surfaceBounds.right / 2.0f + view.textBounds.width() / 2 + view.surfaceBounds.right * 0.032407407f );
                // Integer division truncates width/height before multiplying, e.g. a 120x100
                // bitmap gives 1 * unitOffset.
                final int nativeImageWidth = view.unitBitmap.getWidth() / view.unitBitmap.getHeight() * view.unitOffset;
                // This value is unitOffset past imageRight and is passed below as the rectangle's
                // right edge.
                final int imageLeft = imageRight + view.unitOffset;
                // Top and bottom centre the bitmap, nativeImageWidth tall, on the vertical middle
                // of the text.
                final int imageTop = bottomLineTextY - view.textBounds.height() / 2 - nativeImageWidth / 2;

                final int imageBottom = bottomLineTextY - view.textBounds.height() / 2 + nativeImageWidth / 2;
                view.tempBounds.set( imageRight, imageTop, imageLeft, imageBottom );
                view.refreshBounds.set( view.tempBounds );
                // Negative insets grow refreshBounds by the bitmap's width and height on each
                // side, making it three times as wide and tall around the bitmap.
                view.refreshBounds.inset( -view.tempBounds.width(), -view.tempBounds.height() );

                c.drawBitmap( view.unitBitmap, null, view.tempBounds, null );
            }

        }
    }

    /**
     * Render ElectroView onscreen.
     */
    @Override
    public void run()
    {
        Canvas c = null;

        while ( running )
        {
            try
            {
                // lockCanvas can return null while the surface is unavailable; the frame is then
                // skipped but the thread still waits for the next request.
                c = view.holder.lockCanvas();
                if ( c != null )
                {
                    drawFrame( c );
                }

            }
            finally
            {
                // Posting happens in finally so a locked canvas is released even if drawFrame
                // throws; errors from posting are ignored.
                if ( c != null )
                {
                    try
                    {
                        view.holder.unlockCanvasAndPost( c );
                    }
                    catch ( final Exception e )
                    { // ignore exceptions
                    }
                }
            }
            // try ..finally

            // Wait until notified.
            synchronized ( view.animLock )
            {
                try
                {
                    // Sleeps until a redraw is requested, so one frame is drawn per request; a
                    // request made while drawing is kept, and an interrupt only re-checks running.
                    while ( running && !view.redrawRequested )
                    {
                        view.animLock.wait();
                    }
                    view.redrawRequested = false;
                }
                catch ( final InterruptedException e )
                {
                }
            }
        }
        // while

    }
}
// class ElectroRenderThread
