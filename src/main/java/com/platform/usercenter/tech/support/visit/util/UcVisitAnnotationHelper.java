/*
 * Builds visit-tracking node data for a page object from its VisitPage annotation and then fills
 * in defaults. getNodeByObject calls getAnnotationDetail on the page's class. An unannotated
 * Activity gets a blank info record, which is marked ignored when UcVisitManager reports the
 * STRICT strategy, and an unannotated Fragment yields null. The copied node then gets a pid
 * fallback, the page's hash code and a page type.
 */
package com.platform.usercenter.tech.support.visit.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.platform.usercenter.membersdk.visit.UcVisitManager;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech.support.visit.entity.UcVisitPageInfo;

public class UcVisitAnnotationHelper {
    /**
     * Get class information by annotation
     */
    public static UcVisitPageInfo getAnnotationDetail(Class<?> cl) {
        // With no class there is nothing to read, so null is returned, the same result as an
        // unannotated class.
        if (cl == null) {
            return null;
        }
        VisitPage annotation = cl.getAnnotation(VisitPage.class);
        if (annotation != null) {
            UcVisitPageInfo node = new UcVisitPageInfo();
            node.pid = annotation.pid();
            node.ignore = annotation.ignore();
            node.pageType = annotation.pageType();
            // fullPath is always the fully qualified class name; the annotation has no say in it.
            node.fullPath = cl.getName();
            return node;
        }
        return null;
    }

    /**
     * According to the Object object to obtain node information
     */
    public static UcVisitNode getNodeByObject(Object page) {
        if (page == null) {
            return null;
        }
        Class<?> cl = page.getClass();
        UcVisitPageInfo pageInfo = getAnnotationDetail(cl);
        if (pageInfo == null) {
            if (page instanceof Activity) {
                pageInfo = new UcVisitPageInfo();
                // The policy is strict, the unmarked node is ignored
                if (UcVisitManager.getInstance().getNodeStrategy() == UcVisitNodeStrategyEnum.STRICT) {
                    pageInfo.ignore = true;
                }
            } else if (page instanceof Fragment) {
                // The fragments of unmarked nodes are not registered by default
                return null;
            }
        }
        // Every later step runs only when the copy is non-null, so a null copy is passed straight
        // back to the caller.
        UcVisitNode node = UcVisitNode.copyFromPageInfo(pageInfo);
        if (node != null) {
            if (TextUtils.isEmpty(node.pid)) {
                //use class name as default
                node.pid = page.getClass().getSimpleName();
            }
            // The hash code comes from this page instance rather than its class, so it can tell
            // apart instances of one page class.
            node.hashCode = page.hashCode();
            String pageType = node.pageType;
            // DialogFragment is tested before Fragment because it is a subclass of Fragment;
            // reversing the order would label dialogs "native_page".
            if (pageType == null || pageType.equals("default")) {
                if (page instanceof Activity) {
                    node.pageType = "native_page";
                } else if (page instanceof DialogFragment) {
                    node.pageType = "native_dialog";
                } else if (page instanceof Fragment) {
                    node.pageType = "native_page";
                } else {
                    node.pageType = "default";
                }
            }
        }
        return node;
    }

}
