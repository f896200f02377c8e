/*
 * Draws a thermometer gauge on a SurfaceView and keeps its layout metrics, reading text, text
 * colour and needle position. updateTemperature and surfaceChanged write these under drawLock and
 * then call notifyRedraw. notifyRedraw sets redrawRequested under animLock and wakes the
 * ElectroRenderThread that waits on it. The surface callbacks start that thread once and stop it
 * when the surface goes away. A touch on the refresh area in theme 1 hands off to MainActivity to
 * fetch a new reading.
 */
package com.drarilia.electronicthermometer.indooroutdoorthermometer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.ads.banner.AdPreferences;

import app.menu.ActivityTimerTask;
import app.menu.ElectroRenderThread;
import app.menu.ElectroViewTask;
import app.menu.LocationResultHandler;
import app.menu.TemperatureSource;

import java.util.Timer;

public class ElectroView extends SurfaceView implements SurfaceHolder.Callback {
    // Span of the scale in degrees, from -32 up to 52.
    public static final int TEMP_RANGE = Math.abs(-32) + 52;
    /**
     * Non-null only while a surface exists; surfaceDestroyed stops it and resets it to null.
     */
    public ElectroRenderThread animThread;
    public Context context;
    public LocationResultHandler clickHandler;
    public Bitmap[][] digitBitmaps;
    public int digitHeight;
    public int digitSpacing;
    /**
     * Last inputs to updateTemperature, kept so surfaceChanged can redo the text and needle for
     * new sizes.
     */
    public float currentTemp;
    public boolean isStale;
    /**
     * Pixel row of the needle tip inside gaugeBounds, smaller for warmer readings.
     */
    public int needleY;
    /**
     * 0 shows Fahrenheit only, 1 Celsius only, 3 both; any other value leaves tempText as it was.
     */
    public int unitMode;
    public Bitmap unitBitmap;
    public int unitOffset;
    public SurfaceHolder holder = null;
    public final Rect tempBounds = new Rect();
    public final Rect refreshBounds = new Rect();
    /**
     * Row of colorTable in use, 0 or 1, chosen by setTheme.
     */
    public int themeIndex = 0;
    /**
     * Guards the metrics, tempText, textPaint and needleY shared between the UI thread and the
     * render thread.
     */
    public final Object drawLock = new Object();
    public String topLineText = "OUTDOOR";
    public final Rect textBounds = new Rect();
    public String tempText = "?";
    public boolean pendingRedraw = false;
    public boolean refreshEnabled = true;
    // Text colour per theme (row 0 blue indoor, row 1 orange outdoor) and band: column 0 is 50 and
    // above, columns 1 to 9 the bands below -30, -20, -10, 0, 10, 20, 30, 40 and 50.
    public final int[][] colorTable = {
            {0xFFFF5050, 0xFFB0C8FF, 0xFFA0E0FF, 0xFF80FFFF, 0xFFC0FFF0, 0xFFFFFFFF, 0xFFE0FFC0, 0xFFFFF080, 0xFFFFC060, 0xFFFF9060},
            {0xFFFF4040, 0xFFD0E0FF, 0xFFC0F0FF, 0xFFE0FFFF, 0xFFFFFFFF, 0xFFFFF8E0, 0xFFFFF0A0, 0xFFFFE060, 0xFFFFB040, 0xFFFF8030}};
    public final Object animLock = new Object();
    // Set under animLock by notifyRedraw; the render thread clears it when it takes the request.
    public boolean redrawRequested = false;
    /**
     * Assigns context as a side effect, and the next initialiser depends on it, so these two lines
     * must stay in this order.
     */
    public Resources resources = (context = getContext()).getResources();
    public AdPreferences units = AdPreferences.getInstance(context);
    public Rect surfaceBounds = new Rect();
    public Rect gaugeBounds = new Rect();
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public TextPaint textPaint;
    public int labelY;

    public void setRefreshButtonVisibility(boolean visible) {
        this.refreshEnabled = visible;
        notifyRedraw();
    }

    public void set_topLineTxt(String text) {
        this.topLineText = text;
        notifyRedraw();
    }

    /**
     * Ordinal 0 picks theme 0 and ordinal 1 theme 1; any other source keeps the current theme but
     * still requests a redraw.
     */
    public void setTheme(TemperatureSource source) {
        int ordinal = source.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.themeIndex = 1;
            }
        } else {
            this.themeIndex = 0;
        }
        notifyRedraw();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (this.animThread == null) {
            // From API 23 the start is deferred 50 ms by posting an ElectroViewTask on a Handler
            // instead of starting the thread here.
            if (Build.VERSION.SDK_INT >= 23) {
                new Handler().postDelayed(new ElectroViewTask(this, 0), 50L);
            } else {
                this.animThread = new ElectroRenderThread(this);
                this.animThread.start();
            }
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing running, interrupting and notifying animLock together wake the thread whether
        // it is sleeping or waiting for a redraw request.
        ElectroRenderThread electroRenderThread = this.animThread;
        if (electroRenderThread != null) {
            electroRenderThread.running = false;
            try {
                electroRenderThread.interrupt();
            } catch (Exception e) {
            }
            synchronized (this.animLock) {
                this.animLock.notify();
            }
            // Waits at most 100 ms so the UI thread is not blocked if the render thread is slow to
            // exit.
            try {
                this.animThread.join(100L);
            } catch (InterruptedException e2) {
            }
        }
        this.animThread = null;
        // An empty rect makes the next surfaceChanged see a size change and recompute all metrics.
        this.surfaceBounds = new Rect();
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (width > 0 && height > 0) {
            // Metrics are rebuilt only when the size really changes, but a redraw is requested
            // either way. For height 1028: digitHeight = (int)(114.4*0.6)/2 = 34, digitSpacing =
            // (int)(114.4*0.4)/3 = 15, unitOffset = (int)(34-6.8) = 27, labelY = 757.
            if (this.surfaceBounds.width() != width || this.surfaceBounds.height() != height) {
                this.surfaceBounds.right = width;
                this.surfaceBounds.bottom = height;
                computeGaugeBounds();
                synchronized (this.drawLock) {
                    this.digitHeight = ((int) (height * 0.11128405f * 0.6f)) / 2;
                    this.digitSpacing = ((int) (0.11128405f * height * 0.4f)) / 3;
                    this.unitOffset = (int) (this.digitHeight - (this.digitHeight * 0.2f));
                    this.textPaint.setTextSize(this.digitHeight);
                    this.labelY = (int) (height * 0.736965f);
                }
                // Recomputes needleY against the new gaugeBounds and re-measures the text at the
                // new size.
                updateTemperature(this.currentTemp, this.isStale);
            }
            notifyRedraw();
        }
    }

    public ElectroView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.textPaint = new TextPaint();
        // Style 1 is bold; centre alignment lets the text be drawn at its horizontal middle.
        this.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.holder = getHolder();
        this.holder.addCallback(this);
        // Defaults to mode 3, both units, when no preference has been stored.
        this.unitMode = this.units.getInt(3, "ElectricThermometer.units");
        new Thread(new ElectroViewTask(this, 1)).start();
    }

    /**
     * Places the gauge as fixed fractions of the surface: for a width of 1000, left is 401 and
     * right 401+193 = 594; top is 11.75% of the height and the span is about 62% of it.
     */
    public final void computeGaugeBounds() {
        this.gaugeBounds.left = (int) (this.surfaceBounds.width() * 0.40125f);
        this.gaugeBounds.top = (int) (this.surfaceBounds.height() * 0.11750973f);
        this.gaugeBounds.right = this.gaugeBounds.left + ((int) (this.surfaceBounds.width() * 0.19375f));
        this.gaugeBounds.bottom = this.gaugeBounds.top + ((int) (this.surfaceBounds.height() * 0.6225681f));
    }

    /**
     * Multiple calls before the render thread runs merge into a single pending request.
     */
    public final void notifyRedraw() {
        synchronized (this.animLock) {
            this.redrawRequested = true;
            this.animLock.notify();
        }
    }

    public final void updateTemperature(float temperature, boolean isStale) {
        this.currentTemp = temperature;
        this.isStale = isStale;
        if (isStale) {
            // Adds the stored calibration minus 20 (default 14, so -6) to the reading; the colour
            // and needle below use this adjusted value.
            temperature += (float) (this.units.getInt(14, "ElectricThermometer.calibration") - 20);
        }
        synchronized (this.drawLock) {
            float celsius = (float) MainActivity.roundTo(temperature, 1);
            // Fahrenheit is C*1.8+32, so 20 gives 68 and mode 3 shows "20.0 / 68.0".
            float fahrenheit = (float) MainActivity.roundTo((temperature * 1.8f) + 32.0f, 1);
            String celsiusText = celsius + "";
            String fahrenheitText = fahrenheit + "";
            int mode = this.unitMode;
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 3) {
                        this.tempText = celsiusText + " / " + fahrenheitText;
                    }
                } else {
                    this.tempText = celsiusText;
                }
            } else {
                this.tempText = fahrenheitText;
            }
            this.textPaint.getTextBounds(this.tempText, 0, this.tempText.length(), this.textBounds);
            // Column 0 applies from 50 upward; each branch below picks the first band whose upper
            // limit is above the reading, so 25 gets column 7.
            int color = this.colorTable[this.themeIndex][0];
            if (temperature < -30.0f) {
                color = this.colorTable[this.themeIndex][1];
            } else if (temperature < -20.0f) {
                color = this.colorTable[this.themeIndex][2];
            } else if (temperature < -10.0f) {
                color = this.colorTable[this.themeIndex][3];
            } else if (temperature < 0.0f) {
                color = this.colorTable[this.themeIndex][4];
            } else if (temperature < 10.0f) {
                color = this.colorTable[this.themeIndex][5];
            } else if (temperature < 20.0f) {
                color = this.colorTable[this.themeIndex][6];
            } else if (temperature < 30.0f) {
                color = this.colorTable[this.themeIndex][7];
            } else if (temperature < 40.0f) {
                color = this.colorTable[this.themeIndex][8];
            } else if (temperature < 50.0f) {
                color = this.colorTable[this.themeIndex][9];
            }
            // Maps -32..52 linearly from gauge bottom to top: with top 120, bottom 760 and 10
            // degrees, (32+10)*640/84 = 320, so needleY = 440. Readings outside that range fall
            // beyond the gauge edges.
            this.needleY = (int) (this.gaugeBounds.bottom - ((((Math.abs(-32) + temperature) * (this.gaugeBounds.bottom - this.gaugeBounds.top)) / TEMP_RANGE) + 0));
            this.textPaint.setColor(color);
        }
        notifyRedraw();
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only acts inside refreshBounds, in theme 1, while the refresh button is enabled.
        if (this.refreshBounds.contains(x, y) && this.themeIndex == 1 && this.refreshEnabled) {
            performClick();
            LocationResultHandler handler = this.clickHandler;
            if (handler != null) {
                MainActivity activity = handler.activity;
                activity.electroView.setRefreshButtonVisibility(false);
                // If maybeRefreshTemperature returns false, the progress spinner shows and an
                // ActivityTimerTask fires after 5 s; any earlier timer is cancelled first so only
                // one is pending.
                if (!activity.maybeRefreshTemperature()) {
                    activity.loadingProgress.setVisibility(View.VISIBLE);
                    Timer refreshTimer = activity.tempTimer;
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    activity.tempTimer = new Timer();
                    activity.tempTimer.schedule(new ActivityTimerTask(activity, 0), 5000L);
                }
            }
        }
        // Always passes the event on, whether or not it hit the refresh area.
        return super.onTouchEvent(event);
    }
}
