/*
 * Checks how BasePresenter ties a view to a data loader. FakeLoader keeps the listener the
 * presenter hands it, so each test can answer as the server would. RecordingView logs every view
 * callback as a string, in order. A load must first call onShowProgress. The answer must then
 * reach the view as hide-progress followed by success or failure, each tagged with the request's
 * what code. After detach the loader is cancelled and a late answer reaches nothing. Overriding
 * onStart and onFinish removes the progress calls.
 */
package com.braneren.rrmj.society.common.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The presenter contract every BasePresenter screen rests on: progress, result and detach. */
public class BasePresenterTest {

    /** Remembers the listener of the last load, so the test answers for the server. */
    private static final class FakeLoader implements DataLoader {
        /**
         * Stays null until load runs; tests call it directly to act as the server's answer.
         */
        LoadDataListener listener;
        int what;
        boolean cancelled;

        @Override
        public void load(Context context, String url, Map<String, String> params, int what, LoadDataListener listener) {
            // Recorded so a test can check the presenter passed its what code through unchanged.
            this.what = what;
            this.listener = listener;
        }

        @Override
        public void cancel() {
            // Only set by cancel, so a true value shows detach reached the loader.
            cancelled = true;
        }
    }

    private static final class RecordingView implements DataLoadView {
        /**
         * Entries such as "show 7" or "failure 0 12 timeout" let one list assertion check which
         * callbacks ran, their order and their arguments.
         */
        final List<String> calls = new ArrayList<>();
        List<?> items;
        Exception error;

        @Override
        public void onShowProgress(int what) {
            calls.add("show " + what);
        }

        @Override
        public void onHideProgress(int what) {
            calls.add("hide " + what);
        }

        @Override
        public void onLoadSuccess(List<?> items, int what) {
            calls.add("success " + what);
            this.items = items;
        }

        @Override
        public void onLoadFailure(String msg, int code, int what, Exception e) {
            calls.add("failure " + what + " " + code + " " + msg);
            this.error = e;
        }
    }

    @Test
    public void successReachesTheViewBetweenProgressCalls() {
        FakeLoader loader = new FakeLoader();
        RecordingView view = new RecordingView();
        BasePresenter presenter = new BasePresenter(view, loader);

        // The what code 1024 must reach the loader unchanged and come back in every view call for
        // this request.
        presenter.loadData(null, "http://127.0.0.1/x", null, 1024);
        assertEquals(1024, loader.what);
        assertEquals(Arrays.asList("show 1024"), view.calls);

        List<String> page = Arrays.asList("a", "b");
        // Answering through the captured listener must put hide before success. The view gets the
        // same list object, not a copy.
        loader.listener.onLoadSuccess(page, 1024);
        assertEquals(Arrays.asList("show 1024", "hide 1024", "success 1024"), view.calls);
        assertSame(page, view.items);
    }

    @Test
    public void failureReachesTheViewWithCodeAndException() {
        FakeLoader loader = new FakeLoader();
        RecordingView view = new RecordingView();
        BasePresenter presenter = new BasePresenter(view, loader);
        Exception error = new Exception("timeout");

        // The overload without a what code yields 0 in every callback, as the expected log below
        // shows.
        presenter.loadData(null, "http://127.0.0.1/x", null);
        // Message and code 12 travel unchanged into the log entry, and the exception arrives as
        // the same object.
        loader.listener.onLoadFailure("timeout", 12, 0, error);

        assertEquals(Arrays.asList("show 0", "hide 0", "failure 0 12 timeout"), view.calls);
        assertSame(error, view.error);
    }

    @Test
    public void afterDetachTheLoaderIsCancelledAndLateResultsAreDropped() {
        FakeLoader loader = new FakeLoader();
        RecordingView view = new RecordingView();
        BasePresenter presenter = new BasePresenter(view, loader);

        presenter.loadData(null, "http://127.0.0.1/x", null, 7);
        presenter.detach();
        // This answer comes after detach, so only the show entry made before detach may be in the
        // log.
        loader.listener.onLoadSuccess(Arrays.asList("late"), 7);

        assertTrue(loader.cancelled);
        assertEquals(Arrays.asList("show 7"), view.calls);
    }

    @Test
    public void aPresenterWithoutProgressOverridesTheHooks() {
        FakeLoader loader = new FakeLoader();
        RecordingView view = new RecordingView();
        // With both hooks empty, the log holds only the success, which shows onStart and onFinish
        // are where the progress calls come from.
        BasePresenter presenter = new BasePresenter(view, loader) {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFinish(int what) {
            }
        };

        presenter.loadData(null, "http://127.0.0.1/x", null, 3);
        loader.listener.onLoadSuccess(new ArrayList<Object>(), 3);

        assertEquals(Arrays.asList("success 3"), view.calls);
    }
}
