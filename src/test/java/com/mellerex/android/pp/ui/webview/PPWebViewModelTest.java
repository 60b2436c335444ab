/*
 * Builds a PPWebViewModel.ViewModelImplementation for a link on the class rule's server, with a
 * listener that writes whatever the model reports (a loaded url, an error status or a presenter
 * message) into a one-slot array. Moving the model to LOADING_URL starts the fetch; the test idles
 * the main looper until the slot is filled, then checks the state is URL_LOADED and the address is
 * on the server's web support path.
 */
package com.mellerex.android.pp.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.ui.PPMessagePresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServerRule;

/**
 * A web page opened from a link (PPWebActivity) first fetches the page's address from the server,
 * then hands it to the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class PPWebViewModelTest {

    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void loadingALinkFetchesThePageAddress() throws Exception {
        PPLink link = new PPLink();
        link.Endpoint = "device/view-support";
        link.Link = stub.root + "fetch/link/support";
        // One-element arrays let the anonymous listener, which may only capture effectively final
        // locals, write a result back and reach the model it is passed into.
        final String[] shown = new String[1];
        // onUrlLoaded reads model[0].url, so the slot must hold the instance before that callback
        // fires; the array lets the listener refer to the object still being constructed.
        PPWebViewModel.ViewModelImplementation[] model = new PPWebViewModel.ViewModelImplementation[1];
        model[0] = new PPWebViewModel.ViewModelImplementation(link, false, null, new PPWebViewModel.ViewModelListener() {
            @Override public PPMessagePresenter getPresenter() {
                return new PPMessagePresenter() {
                    // Both presenter methods put the message in the slot, so an error also ends
                    // the wait loop and shows up in the assertion message.
                    @Override public void showErrorWithDetails(String title, String message, String linkTitle, String l) {
                        shown[0] = message;
                    }

                    @Override public void showMessage(String title, String message) {
                        shown[0] = message;
                    }
                };
            }
            @Override public void onLoadingStarted() {}
            @Override public void onUrlLoaded() { shown[0] = model[0].url; }
            @Override public void onLoginRequired() {}
            @Override public void onErrorStatus(int errorPPStatusCode) { shown[0] = "status " + errorPPStatusCode; }
            @Override public void onFinished() {}
            @Override public boolean isViewActive() { return true; }
        });

        model[0].changeState(PPWebViewModel.State.LOADING_URL);
        // At most 200 rounds: the 50 ms sleep gives the request time to answer, and the idle runs
        // whatever callbacks were posted to the main looper.
        for (int i = 0; i < 200 && shown[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The slot's text is the assertion message, so if the model ended in an error the failure
        // reports its status or message.
        assertEquals(shown[0], PPWebViewModel.State.URL_LOADED, model[0].state);
        assertTrue(shown[0], shown[0].startsWith(stub.root + "web/support?ticket="));
    }
}
