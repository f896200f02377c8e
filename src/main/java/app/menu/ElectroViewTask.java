/*
 * Runs one of two jobs on an ElectroView, chosen by mode. Mode 0 creates and starts a new
 * ElectroRenderThread and stores it in view.animThread. Any other mode decodes the four background
 * bitmaps and the refresh bitmap, then sets pendingRedraw and calls notifyRedraw so the render
 * thread draws a frame with them.
 */
package app.menu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.ElectroView;
import com.drarilia.electronicthermometer.indooroutdoorthermometer.R;

/**
 * Starts the render thread or loads the bitmaps of an ElectroView, depending on mode.
 */
public final class ElectroViewTask implements Runnable
{
    /*
     *   ==================================================
     *        Fields
     *   ==================================================
     */
    public final int mode;
    public final ElectroView view;
    /*
     *   ==================================================
     *        Constructor
     *   ==================================================
     */
    public ElectroViewTask( final ElectroView view, final int mode )
    {
        this.mode = mode;
        this.view = view;
    }
    /*
     *   ==================================================
     *        Overridden methods
     *   ==================================================
     */
    @Override
    public void run()
    {
        switch ( mode )
        {
            case 0:
                ( view.animThread = new ElectroRenderThread( view ) ).start();
                break;
            default:
                // Indexed [themeIndex][layer]: layer 0 is the full background, layer 1 the one
                // drawn clipped into gaugeBounds.
                view.digitBitmaps = new Bitmap[2][2];
                view.digitBitmaps[0][0] = BitmapFactory.decodeResource( view.resources, R.drawable.bgblue );
                view.digitBitmaps[0][1] = BitmapFactory.decodeResource( view.resources, R.drawable.bgbluemax );
                view.digitBitmaps[1][0] = BitmapFactory.decodeResource( view.resources, R.drawable.bgorange );
                view.digitBitmaps[1][1] = BitmapFactory.decodeResource( view.resources, R.drawable.bgorangemax );
                view.unitBitmap = BitmapFactory.decodeResource( view.resources, R.drawable.button_refresh );
                // pendingRedraw is set only after every bitmap is assigned, since drawFrame draws
                // nothing until it is true.
                view.pendingRedraw = true;
                view.notifyRedraw();
        }
    }
}
