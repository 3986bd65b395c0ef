/*
 * Checks how StoreMyViewModel.getMemberInfo turns parsed floors into a member card entity. The
 * modelCode 831 floor supplies the title, text colour, link and benefit items, while the modelCode
 * 823 floor supplies the images. The call also sets the static member level, and an empty floor
 * list yields null.
 */
package com.platform.usercenter.store.me.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.store.business.component.entity.MemBerEntity;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.platform.usercenter.shop.common.util.UcSensorConstant;
import com.platform.usercenter.store.me.bean.LanternData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreMyViewModelTest {

    @Test
    public void memberFloorsMapToTheMemberCard() {
        // Two floors: 831 with a header and four details, and 823 with a single detail whose pic
        // is r1.
        String json = "[{\"modelCode\":831,\"seq\":3,\"headerInfo\":{\"colorTitle\":\"#112233\",\"title\":\"Gold\",\"moreLink\":\"/vip\"},"
                + "\"details\":[{\"pic\":\"p1\",\"title\":\"t1\"},{\"pic\":\"p2\",\"title\":\"t2\"},{\"pic\":\"p3\",\"title\":\"t3\"},{\"pic\":\"p4\",\"title\":\"t4\"}]},"
                + "{\"modelCode\":823,\"details\":[{\"pic\":\"r1\"}]}]";
        List<LanternData> floors = new Gson().fromJson(json, new TypeToken<List<LanternData>>() { }.getType());
        ContextGetterUtils.INSTANCE.init(RuntimeEnvironment.getApplication());
        StoreMyViewModel viewModel = new StoreMyViewModel();

        MemBerEntity member = viewModel.getMemberInfo(floors);

        assertEquals("Gold", member.getTitle());
        assertEquals("#112233", member.getTextColor());
        assertEquals("/vip", member.getLink());
        // Four details go in but only three items come out, in their original order, so the third
        // item is t3.
        assertEquals(3, member.getItems().size());
        assertEquals("t3", member.getItems().get(2).getItemTitle());
        // Only the 823 floor's pics become images; the 831 floor's p1 to p4 are not among them.
        assertEquals(Collections.singletonList("r1"), member.getImages());
        // The side effect on UcSensorConstant: with these floors the stored member level becomes
        // goldcard.
        assertEquals("goldcard", UcSensorConstant.Companion.getMemberLevel());
        // With no floors there is no card, so the result is null rather than an empty entity.
        assertNull(viewModel.getMemberInfo(Collections.emptyList()));
    }
}
