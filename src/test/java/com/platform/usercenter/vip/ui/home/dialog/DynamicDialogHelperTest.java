/*
 * One Robolectric test builds a privacy-change Link by hand, passes it to
 * DynamicDialogHelper.outputContent with the application context, and compares the string form of
 * the result.
 */
package com.platform.usercenter.vip.ui.home.dialog;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The privacy-change dialog's texts: the template is filled with the linked texts it names. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDialogHelperTest {

    @Test
    public void aTemplateNamingFewerTextsIsStillFilled() {
        PrivacyChangeDialogBean.Link link = new PrivacyChangeDialogBean.Link();
        // The template names only %1$s while two linked texts are given, so the second, "Privacy",
        // must be left out without error, giving "Read the Terms".
        link.setText("Read the %1$s");
        PrivacyChangeDialogBean.LinkedText terms = new PrivacyChangeDialogBean.LinkedText();
        terms.setDisplayText("Terms");
        PrivacyChangeDialogBean.LinkedText privacy = new PrivacyChangeDialogBean.LinkedText();
        privacy.setDisplayText("Privacy");
        link.setLinkedText(Arrays.asList(terms, privacy));

        assertEquals("Read the Terms", DynamicDialogHelper.outputContent(RuntimeEnvironment.getApplication(), link).toString());
    }
}
