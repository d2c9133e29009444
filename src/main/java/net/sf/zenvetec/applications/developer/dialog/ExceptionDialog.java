package net.sf.zenvetec.applications.developer.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modal dialog that shows a message and the stack trace of an exception, with a button that
 * closes it. The constructor does not show it: its callers do.
 */
public class ExceptionDialog extends JDialog {

    /**
     * Constructor of this ExceptionDialog.
     * @param owner The frame the dialog is shown over.
     * @param message The message shown above the stack trace.
     * @param e The exception whose stack trace is shown.
     */
    public ExceptionDialog(Frame owner, String message, Exception e) {
        super(owner, message, true);
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        JTextArea text = new JTextArea(trace.toString(), 20, 60);
        text.setEditable(false);
        JButton closeButton = new JButton("close");
        closeButton.addActionListener(event -> dispose());
        getContentPane().add(new JLabel(message), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
        getContentPane().add(closeButton, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }
}
