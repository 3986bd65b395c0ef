/*
 * Supplies the content objects for the five consent dialogs. Each getter reads
 * McRuntimeEnvironment.isOrange at the moment it is called and returns a new instance of the
 * matching orange or plain class. Nothing is cached, so no content object is shared between calls,
 * and each choice follows the flag's value at that moment. The Route annotation registers the
 * provider under its path, so callers look it up through the router instead of constructing it.
 */
package com.heytap.usercenter.cta.extend;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.usercenter.cta.common.api.ICtaContentProvider;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendAlterCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendFullFunctionCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeAlterCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeFullFunctionCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeRevokeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendOrangeStayCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendRevokeCtaContent;
import com.heytap.usercenter.cta.extend.content.ExtendStayCtaContent;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

/**
 * The dialog texts of this app: the orange copies under the orange environment, the plain ones
 * otherwise (as ExtendPrivacyInfoText picks its strings).
 */
@Route(path = "/ctaContent/cta_content", name = "CTA内容")
public class ExtendCtaContentProvider implements ICtaContentProvider {

    /**
     * Nothing to prepare: every getter builds its content on demand, so calling or skipping init
     * changes nothing.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public BaseCtaContent getCtaContent() {
        // Content of the first consent dialog; for example, with isOrange true this returns an
        // ExtendOrangeCtaContent, otherwise an ExtendCtaContent.
        return McRuntimeEnvironment.isOrange ? new ExtendOrangeCtaContent() : new ExtendCtaContent();
    }

    @Override
    public BaseCtaContent getAlterCtaContent() {
        return McRuntimeEnvironment.isOrange ? new ExtendOrangeAlterCtaContent() : new ExtendAlterCtaContent();
    }

    @Override
    public BaseCtaContent getStayCtaContent() {
        return McRuntimeEnvironment.isOrange ? new ExtendOrangeStayCtaContent() : new ExtendStayCtaContent();
    }

    @Override
    public BaseCtaContent getFullFunctionCtaContent() {
        return McRuntimeEnvironment.isOrange ? new ExtendOrangeFullFunctionCtaContent() : new ExtendFullFunctionCtaContent();
    }

    @Override
    public BaseCtaContent getRevokeCtaContent() {
        return McRuntimeEnvironment.isOrange ? new ExtendOrangeRevokeCtaContent() : new ExtendRevokeCtaContent();
    }
}
