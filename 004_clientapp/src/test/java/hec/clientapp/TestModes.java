/*
 * Returns the shared test frame's "Test Mode". The mode is created, with its script panel, only
 * when getModeByName finds none by that name on the frame.
 */
package hec.clientapp;

import hec.clientapp.client.ClientMode;
import hec.clientapp.client.HecClientFrame;

import javax.swing.SwingUtilities;

/** A plain client mode ("Test Mode") added once to the test client's frame. */
public final class TestModes {
    public static final String NAME = "Test Mode";

    private TestModes() {
    }

    public static ClientMode testMode() throws Exception {
        HecClientFrame frame = TestServer.client();
        ClientMode m = frame.getModeByName(NAME);
        if (m == null) {
            // The one-element array carries the mode out of the lambda, which can only capture
            // effectively final locals. invokeAndWait makes sure the array is filled before it is
            // read.
            ClientMode[] made = new ClientMode[1];
            SwingUtilities.invokeAndWait(() -> {
                made[0] = new ClientMode(frame, NAME) {
                };
                made[0].createScriptPanel();
                frame.addMode(made[0]);
            });
            m = made[0];
        }
        return m;
    }
}
