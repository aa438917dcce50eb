package com.nokia.lwuit.components;

import com.sun.lwuit.Container;
import com.sun.lwuit.Display;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Graphics;
import com.sun.lwuit.Image;
import com.sun.lwuit.Painter;
import com.sun.lwuit.geom.Dimension;
import com.sun.lwuit.geom.Rectangle;
import com.sun.lwuit.plaf.Style;
import com.sun.lwuit.plaf.UIManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * This class provides a way to show a notification in LWUIT. 
 * The notification slides in from the top of the current form, stays
 * visible until it times out and then slides out again.
 * 
 * Custom Theme 
 * User need to add following items for custom theme
 *   NotificationBar
 *   EventNotificationBar 
 *   FeedbackNotificationBar
 *
 */
public class NotificationBar extends Container implements Painter, Runnable {

    private int notificationPrefWidth, notificationPrefHeight;
    private int defaultTextWidth;
    private int fixed_x_Coordinate, fixed_y_Coordinate, xPosition, yPosition;
    private static final int SPEED = 10;
    private static final int TIMEOUT = 2000;
    private static final int TEXT_HORIZONTAL_MARGIN = 10;
    private static final int LINE_GAP = 5;
    private int bannerType;
    private int notificationBgColor, notificationFgColor, hidingYPosition;
    private long speed, timeOut;
    private volatile String textToShow;
    private String firstLine, secondLine;
    private boolean isPainting, doReverse = false;
    private InternalTimerTask internalTimerTask;
    private Font notificationFont;
    private static final Timer timer = new Timer();
    private Form form;
    private Style eventStyle, feedbackStyle;
    private Dimension notificationDimension;
    private Vector stringsArray = null;
    private Image notificationImage = null, icon;
    /**
     * This type is used to display EventNotificationBar
     */
    public static final int BANNER_EVENT = 108;
    /**
     * This type is used to display FeedbackNotificationBar
     */
    public static final int BANNER_FEEDBACK = 109;

    /**
     * Constructor
     * @param icon- icon to display in the notification, can be null
     * @param firstLine- first line of text to show in the notification
     * @param secondLine- second line of text to show in the notification
     * @param bannerType- Type can be <code>BANNER_EVENT</code> or
     * <code>BANNER_FEEDBACK</code>
     */
    public NotificationBar(Image icon, String firstLine, String secondLine, int bannerType) {
        this(icon, firstLine, secondLine, null, bannerType);
    }

    /**
     * Either textToShow is set and gets word-wrapped, or firstLine and secondLine are drawn as two
     * fixed lines. Size and image are computed once here, so later text changes are not drawn. A
     * banner type other than the two constants leaves the font null and both colors 0.
     */
    NotificationBar(Image icon, String firstLine, String secondLine, String textToShow, int bannerType) {
        this.icon = icon;
        this.textToShow = textToShow;
        this.bannerType = bannerType;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        timeOut = TIMEOUT;
        speed = SPEED;
        setUIID("NotificationBar");
        eventStyle = UIManager.getInstance().getComponentStyle("EventNotificationBar");
        feedbackStyle = UIManager.getInstance().getComponentStyle("FeedbackNotificationBar");
        if (this.bannerType == BANNER_EVENT) {
            notificationFont = eventStyle.getFont();
            notificationFgColor = eventStyle.getFgColor();
            notificationBgColor = eventStyle.getBgColor();
        } else if (this.bannerType == BANNER_FEEDBACK) {
            notificationFont = feedbackStyle.getFont();
            notificationFgColor = feedbackStyle.getFgColor();
            notificationBgColor = feedbackStyle.getBgColor();
        }
        isPainting = false;

        notificationPrefWidth = 0;
        notificationPrefHeight = 0;
        calculateNotificationSize();

        notificationImage = createNotificationImage();
        // Starts fully above the top edge; a 54 px tall image starts at y = -54.
        hidingYPosition = -1 * notificationImage.getHeight();
        yPosition = hidingYPosition;

    }

    /**
     * Constructor
     * @param icon- icon to display in the notification, can be null
     * @param textToShow- text to display in notification
     * @param bannerType- Type can be <code>BANNER_EVENT</code> or
     * <code>BANNER_FEEDBACK</code>
     */
    public NotificationBar(Image icon, String textToShow, int bannerType) {
        this(icon, null, null, textToShow, bannerType);
    }

    /**
     * Show the notification
     */
    public void showNoitification() {
        // Each call starts a new thread running run(); the thread is never alive before start, so
        // a second call during an animation waits for the running loop to end.
        Thread thread = new Thread(this);
        if (thread != null && !thread.isAlive()) {
            thread.start();
        }
    }

    /**
     * Set the time out value for a notification.Notification pops up and
     * stays on the top of application screen   for some time (time out), and
     * then it goes away. This API helps in specifying the time out value for
     * a screen.
     * @param time value in milliseconds
     */
    public void setTimeOut(long time) {
        timeOut = time;
    }

    /**
     * This API helps to set the animation speed for hiding or showing the
     * notification.
     * @param time in milli seconds for which thread should go to sleep for each
     * frame transition.
     */
    public void setTransitionSpeed(long time) {
        speed = time;
    }

    /**
     * Cancels the pending time out of the notification.
     */
    public void hideNotification() {
        // Cancels the pending slide-out, clears doReverse and makes the shown position the target
        // again; it neither animates nor removes the glass pane. run() calls it after a slide-out
        // so the next run slides in.
        if (internalTimerTask != null) {
            internalTimerTask.cancel();
            internalTimerTask = null;
        }
        doReverse = false;
        fixed_y_Coordinate = 0;

    }

    /**
     * painter.paint.
     */
    public void paint(Graphics g, Rectangle rect) {
        // Draws the pre-rendered banner at the current animation position, with the icon 5 px in
        // and 3 px down.
        g.drawImage(notificationImage, xPosition, yPosition);
        if (icon != null) {
            g.drawImage(icon, xPosition + LINE_GAP, yPosition + 3);
        }
    }

    /**
     * Slides in by 5 px per frame, clamping at fixed_y_Coordinate (0). From -54 that is -49, -44,
     * … -4, then 0. On arrival the target becomes the hidden position, so the reverse pass slides
     * back up to it.
     */
    private void doTransition() {
        xPosition = fixed_x_Coordinate;
        if (yPosition != fixed_y_Coordinate) {
            yPosition += LINE_GAP;
            if (yPosition > fixed_y_Coordinate) {
                yPosition = fixed_y_Coordinate;
            }
            // Follows whichever form is current, so the banner attaches to the screen showing at
            // animation time.
            if (Display.getInstance().getCurrent() != form) {
                form = Display.getInstance().getCurrent();
            }
            // The pane is cleared and set again on every frame so the form redraws the bar at the
            // new position.
            form.setGlassPane(null);
            form.setGlassPane(this);
        } else {
            isPainting = false;
            fixed_y_Coordinate = hidingYPosition;
        }
    }

    /**
     * Uses the form captured during slide-in rather than the current one.
     */
    private void doReverseTransition() {
        xPosition = fixed_x_Coordinate;
        if (yPosition != fixed_y_Coordinate) {
            yPosition -= LINE_GAP;
            if (yPosition < fixed_y_Coordinate) {
                yPosition = fixed_y_Coordinate;
            }
            form.setGlassPane(null);
            form.setGlassPane(this);
        } else {
            isPainting = false;
        }
    }

    /**
     * Runnable.run(): An internal use only method.
     */
    public synchronized void run() {
        // Loops until a transition clears isPainting on arrival. After sliding in it schedules the
        // timeout. After sliding out it removes the glass pane and resets doReverse.
        isPainting = true;
        while (isPainting) {
            if (!doReverse) {
                doTransition();
            } else {
                doReverseTransition();
            }
            try {
                // Frame delay in ms; with the defaults (10 ms, 5 px) a 54 px bar takes about 110
                // ms each way.
                Thread.sleep(speed);
            } catch (InterruptedException ex) {
                System.out.println("Exception in running thread");
            }
        }

        if (!isPainting && !doReverse) {
            // Any pending timeout is cancelled first, so at most one slide-out is scheduled.
            if (internalTimerTask != null) {
                internalTimerTask.cancel();
                internalTimerTask = null;
            }
            internalTimerTask = new InternalTimerTask(this);
            timer.schedule(internalTimerTask, timeOut);
        } else if (!isPainting && doReverse) {
            form.setGlassPane(null);
            this.hideNotification();
        }

    }

    /**
     * Runs on the Timer thread when the timeout expires and starts a new animation thread in
     * reverse mode.
     */
    private static class InternalTimerTask extends TimerTask {

        private final NotificationBar notificationBar;

        private InternalTimerTask(NotificationBar bar) {
            notificationBar = bar;
        }

        public void run() {
            notificationBar.doReverse = true;
            notificationBar.showNoitification();
        }
    }

    private void calculateNotificationSize() {

        notificationPrefWidth = Display.getInstance().getDisplayWidth();
        defaultTextWidth = notificationPrefWidth - TEXT_HORIZONTAL_MARGIN;

        if (textToShow != null) {
            // Example: display 240 px, text 100 px wide gives 110 < 240, so the text wraps at 110
            // px instead of 230.
            int exactWidth = notificationFont.stringWidth(textToShow) + TEXT_HORIZONTAL_MARGIN;

            if (exactWidth < notificationPrefWidth) {
                notificationPrefWidth = exactWidth;
                defaultTextWidth = notificationPrefWidth;
            }
        }

        int lineCount;
        if (textToShow != null) {
            stringsArray = getMultipleLinesOfText(textToShow, notificationFont, defaultTextWidth);
            lineCount = stringsArray.size();
            for (int i = 0; i < lineCount; i++) {
                notificationPrefHeight += notificationFont.getHeight();
            }
        }

        // Whatever the text, the banner ends up full display width and 54 px high. The measured
        // width and line heights only affect wrapping, and fixed_x_Coordinate is always 0.
        notificationPrefHeight = 54;

        notificationPrefWidth = Display.getInstance().getDisplayWidth();

        notificationDimension = new Dimension(notificationPrefWidth, notificationPrefHeight);

        this.fixed_x_Coordinate = (Display.getInstance().getDisplayWidth() - notificationDimension.getWidth()) / 2;
        this.fixed_y_Coordinate = 0;
    }

    private Image createNotificationImage() {

        Image image = Image.createImage(notificationDimension.getWidth(), notificationDimension.getHeight());
        Graphics g = image.getGraphics();

        g.setColor(notificationBgColor);
        g.fillRect(0, 0, notificationDimension.getWidth(),
                notificationDimension.getHeight());
        g.setFont(notificationFont);

        g.setColor(notificationFgColor);
        String tempString;
        // Lines start 5 px from the top and each advances font height plus 5 px. They are shifted
        // right by the icon width when an icon is set. Text below 54 px falls outside the image.
        int yCoordinate = LINE_GAP;

        if (textToShow != null) {
            int strCount = stringsArray.size();
            for (int i = 0; i < strCount; i++) {
                tempString = (String) stringsArray.elementAt(i);
                if (icon == null) {
                    g.drawString(tempString, TEXT_HORIZONTAL_MARGIN, yCoordinate);
                } else {
                    g.drawString(tempString, TEXT_HORIZONTAL_MARGIN + icon.getWidth(), yCoordinate);
                }
                yCoordinate += notificationFont.getHeight() + LINE_GAP;

            }
        } else {
            if (icon == null) {
                g.drawString(firstLine, TEXT_HORIZONTAL_MARGIN, yCoordinate);
                yCoordinate += notificationFont.getHeight() + LINE_GAP;
                g.drawString(secondLine, TEXT_HORIZONTAL_MARGIN, yCoordinate);
            } else {
                g.drawString(firstLine, TEXT_HORIZONTAL_MARGIN + icon.getWidth(), yCoordinate);
                yCoordinate += notificationFont.getHeight() + LINE_GAP;
                g.drawString(secondLine, TEXT_HORIZONTAL_MARGIN + icon.getWidth(), yCoordinate);
            }
        }

        return image;


    }

    /**
     * Greedy word wrap. It extends each line while it fits, then breaks at the last space after
     * the line start, or at the first index that no longer fits if there is no such space. The
     * space begins the next line: "ab cd" splitting after "ab" gives "ab" and " cd".
     */
    private Vector getMultipleLinesOfText(String text, Font font, int width) {

        Vector allLines = new Vector();
        int position = 0;
        int length = text.length();
        int start = 0;
        int breakPosition;
        int previousStart;
        int i;

        while (position < length) {
            breakPosition = -1;
            for (i = position; i < length &&
                    font.stringWidth(text.substring(position, i + 1)) <= width; i++) {

                if (text.charAt(i) == ' ') {
                    breakPosition = i;
                }
            }

            if (i == length) {
                position = i;
            } else if (breakPosition <= position) {
                position = i;
            } else {
                position = breakPosition;
            }
            previousStart = start;
            start = position;
            allLines.addElement(text.substring(previousStart, position));

        }
        return allLines;
    }
}
