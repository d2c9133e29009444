package net.sf.zenvetec.applications.developer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.EtchedBorder;

/**
 * The StatusBar controlls the panel on the bottom of the screen.
 * It shows an informative message to the user, as well as the
 * min to max percentage of a task.
 */
public class StatusBar extends javax.swing.JPanel {

    // ** The message displayed on the statusbar.
    private JLabel message = new JLabel();

    // ** The progress bar displayed on the statusbar.
    private JProgressBar jProgressBar = new JProgressBar();

    /**
     * Constructor of this StatusBar.
     */
    public StatusBar() {
        // The range 0 to 100 makes setValue a percentage; the bar's model clamps values outside
        // it.
        jProgressBar.setMinimum(0);
        jProgressBar.setMaximum(100);
        jProgressBar.setMinimumSize(new Dimension(100,20));
        jProgressBar.setSize(new Dimension(100,20));
        message.setMinimumSize(new Dimension(300,20));
        message.setSize(new Dimension(300,20));
        message.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 10));
        message.setForeground(java.awt.Color.black);
        setLayout(new BorderLayout());
        setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        // The message takes the remaining width, and the progress bar sits at the right edge.
        add(message, BorderLayout.CENTER);
        add(jProgressBar, BorderLayout.EAST);
    }

    /**
     * Set the value for the progressbar.
     * @param procent The value to the bar.
     */
    public void setValue(int procent) {
        jProgressBar.setValue(procent);
    }

    /**
     * Get the present value for the progressbar.
     * @return The value of the bar.
     */
    public int getValue() {
        return jProgressBar.getValue();
    }

    /**
     * Set the text of the message.
     * @param message The new message that should be displayed.
     */
    public void showStatus(String message) {
        this.message.setText(message);
        // Paints right away instead of queueing a repaint, so the text can appear while the caller
        // still holds the event thread.
        paintImmediately(0, 0, getWidth(), getHeight());
    }

}
