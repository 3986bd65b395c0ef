/*
 * Drives the dialog manager singleton with two stub dialogs on the same page. One, with priority
 * -1, is reported ready without being added to the page; the other, with priority 1, is added to
 * the page and then reported ready. Dismissing the first is expected to show the second, and each
 * stub's show sets its flag and reports back to the manager. The page is cleared at the end
 * because the singleton keeps its state after the test.
 */
package com.heytap.store.dialogmanager;

import static org.junit.Assert.assertTrue;

import com.heytap.store.dialogmanager.constant.DialogCheckPeriodType;
import com.heytap.store.dialogmanager.constant.DialogPageType;
import com.heytap.store.dialogmanager.constant.DialogParentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's dialog queue: a queued dialog waits for the showing one and shows once it is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class DialogControlManagerTest {

    @Test
    public void queuedDialogShowsAfterUnqueuedOneIsDismissed() {
        Dialog notice = new Dialog(-1);
        Dialog coupon = new Dialog(1);
        DialogControlManager.INSTANCE.onDialogRequestSuccess(notice);
        DialogControlManager.INSTANCE.addPageDialog(coupon);
        // The coupon becomes ready while the notice is showing, so it has to wait for it.
        DialogControlManager.INSTANCE.onDialogRequestSuccess(coupon);

        DialogControlManager.INSTANCE.onDismiss(notice);

        assertTrue(coupon.shown);
        // Clearing the JIMU page drops what this test left in the singleton.
        DialogControlManager.INSTANCE.clear(DialogPageType.JIMU.getValue());
    }

    private static class Dialog implements IDialog<Object> {
        private final int priority;
        boolean shown;

        Dialog(int priority) {
            this.priority = priority;
        }

        @Override public DialogParentType parentType() { return DialogParentType.ENTER; }
        /**
         * The child type is built from the priority, so the two stubs have different types.
         */
        @Override public String childType() { return "child" + priority; }
        @Override public DialogPageType page() { return DialogPageType.JIMU; }
        @Override public DialogCheckPeriodType periodType() { return DialogCheckPeriodType.NO_CHECK; }
        @Override public int priority() { return priority; }
        @Override public boolean checkCanShow() { return true; }
        @Override public void onCheckCountInvalid() { }
        @Override public void setData(Object data) { }
        /**
         * Stubs compare by priority alone, the lower one first.
         */
        @Override public int compareTo(IDialog<Object> other) { return Integer.compare(priority, other.priority()); }

        @Override
        public void show() {
            shown = true;
            // Reporting the show back lets the manager know which dialog is now showing.
            DialogControlManager.INSTANCE.onShow(this);
        }
    }
}
