package com.platform.usercenter.vip.ui.home.chain;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.vip.ui.AbstractChain;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home pop-up chain: a link with nothing to show hands on to the next; a released chain runs no more links. */
@RunWith(RobolectricTestRunner.class)
public class FloatGuideDialogChainTest {
    private int nextRuns;

    @Test
    public void aLinkWithNoPageRunsTheNextUntilReleased() {
        AbstractChain next = new AbstractChain(null) {
            @Override
            public void execute() {
                nextRuns++;
            }
        };
        FloatGuideDialogChain chain = new FloatGuideDialogChain(new VipHomeFragment(), null, next);

        chain.execute();
        assertEquals(1, nextRuns);

        chain.release();
        chain.execute();
        assertEquals(1, nextRuns);
    }
}
