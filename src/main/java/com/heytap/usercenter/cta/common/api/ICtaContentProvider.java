package com.heytap.usercenter.cta.common.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.heytap.usercenter.cta.content.BaseCtaContent;

/**
 * The texts of the consent (CTA) dialogs (route /ctaContent/cta_content): first consent, change
 * notice, the "stay" choice after a refusal, the full-function guide and the revoke dialog.
 */
public interface ICtaContentProvider extends IProvider {

    BaseCtaContent getCtaContent();

    BaseCtaContent getAlterCtaContent();

    BaseCtaContent getStayCtaContent();

    BaseCtaContent getFullFunctionCtaContent();

    BaseCtaContent getRevokeCtaContent();
}
