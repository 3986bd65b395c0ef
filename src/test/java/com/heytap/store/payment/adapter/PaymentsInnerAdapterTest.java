/*
 * Gives a PaymentsInnerAdapter a three-row instalment list whose last row is selected. It then
 * gives a one-row list with no selected flag and checks that no row is reported as selected.
 */
package com.heytap.store.payment.adapter;

import static org.junit.Assert.assertNull;

import com.heytap.store.payment.data.PaymentsListBean.DetailsBean.PaymentListFormBean.FenQiParamsFormBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The instalment rows of a payment method keep their selection across a new list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentsInnerAdapterTest {

    @Test
    public void shorterListWithNoFlagGivesNoSelectedRow() {
        PaymentsInnerAdapter adapter = new PaymentsInnerAdapter();
        FenQiParamsFormBean twelve = new FenQiParamsFormBean();
        twelve.selected = true;
        adapter.setData(Arrays.asList(new FenQiParamsFormBean(), new FenQiParamsFormBean(), twelve), false);

        // The earlier selection was the third row, past the end of the new list, and the new row
        // is unflagged, so getSelectItem returns null.
        adapter.setData(Collections.singletonList(new FenQiParamsFormBean()), false);
        assertNull(adapter.getSelectItem());
    }
}
