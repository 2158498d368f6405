/*
 * Checks four pieces of the MVVM core: a failed server envelope reaching the RxJava error callback
 * as an ApiException, SingleLiveEvent handing each value to only one observer, LiveBus non-sticky
 * observers missing earlier posts, and BindingCommand running only when its guard returns true.
 * Every test collects what arrives in the shared got list.
 */
package com.example.mvvmcore.mvvm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.example.mvvmcore.mvvm.bus.LiveBus;
import com.example.mvvmcore.mvvm.command.BindingCommand;
import com.example.mvvmcore.mvvm.event.SingleLiveEvent;
import com.example.mvvmcore.mvvm.network.exception.ApiException;
import com.mc.newslib.repository.ApiDataRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.mc.edu.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MvvmRulesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final List<Object> got = new ArrayList<>();

    /**
     * The lambda owner needs a registry, and the registry needs the owner, so a one-slot array
     * breaks the cycle; RESUMED makes LiveData observers active at once.
     */
    private static LifecycleOwner resumed() {
        LifecycleRegistry[] r = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> r[0];
        r[0] = new LifecycleRegistry(owner);
        r[0].setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void failedEnvelopeReachesErrorCallbackWithServerMessage() throws Exception {
        // Both the success value and the error go into got, so the cast below fails if a success
        // value arrives first.
        ApiDataRepository.getInstance().getConfigListData("no_such_key").subscribe(got::add, got::add);
        ServerRule.waitUntil(() -> !got.isEmpty());
        ApiException e = (ApiException) got.get(0);
        assertEquals(404, e.getCode());
        assertTrue(e.getMessage(), e.getMessage().endsWith("key=no_such_key"));
    }

    @Test
    public void singleLiveEventDeliversOnce() {
        LifecycleOwner first = resumed(), again = resumed();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        event.observe(first, got::add);
        event.setValue("x");
        // The second observer registers after x was set and gets nothing; y reaches the list only
        // once although two observers are active, which shows each value goes to only one
        // observer.
        event.observe(again, got::add);
        assertEquals(List.of("x"), got);
        event.setValue("y");
        assertEquals(List.of("x", "y"), got);
    }

    @Test
    public void liveBusNotStickyDeliversOnlyLaterPosts() {
        LiveBus.INSTANCE.post(1);
        // Idling after each call lets anything LiveBus posts to the main looper be delivered
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        LiveBus.INSTANCE.with(Integer.class).observeNotSticky(resumed(), got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
        LiveBus.INSTANCE.post(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), got);
    }

    @Test
    public void bindingCommandRunsOnlyWhenGuardAllows() {
        boolean[] allow = {false};
        BindingCommand<Object> command = new BindingCommand<>(() -> got.add("run"), () -> allow[0]);
        command.execute();
        assertTrue(got.isEmpty());
        allow[0] = true;
        command.execute();
        assertEquals(List.of("run"), got);
    }
}
