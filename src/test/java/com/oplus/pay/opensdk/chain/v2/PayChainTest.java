/*
 * Runs the pay SDK chain of three nodes, launch model, start pay and check end, over orders for
 * different countries, and asserts the resulting status, the chosen launch model and the cache
 * key. setUp stores a base config in shared preferences, with a pay host for CN only and a sensor
 * action; the start-pay node's region checks read that config. The run helper builds a fresh
 * resource and chain for each order and records the resource handed to the final callback.
 */
package com.oplus.pay.opensdk.chain.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.oplus.pay.opensdk.chain.ChainNode;
import com.oplus.pay.opensdk.chain.NextChainNode;
import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.utils.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The pay chain: launch model, start pay with its region checks, end. */
@RunWith(RobolectricTestRunner.class)
public class PayChainTest {

    private Context context;
    private Resource ended;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The base config the pay server sent last: a pay host for China only, and the sensor action.
        context.getSharedPreferences("$sp_pay_sdk_base_config_data_file", Context.MODE_PRIVATE).edit()
                .putString("$key_sp_pay_sdk_base_config",
                        "{\"payServerDomain\":{\"CN\":\"https://pay-cn.example\"},\"SENSOR_ACTION\":\"msp\"}")
                .commit();
    }

    private PayParameters order(String country) {
        PayParameters order = new PayParameters();
        order.mCountryCode = country;
        order.prePayToken = "token-1";
        order.mPartnerId = "partner";
        order.mPartnerOrder = "order-1";
        return order;
    }

    private Resource run(PayParameters order) {
        Resource resource = new Resource();
        // Reset so that a run whose chain never reaches the end leaves null rather than the
        // previous run's resource.
        ended = null;
        NextChainNode chain = new NextChainNode(Arrays.<ChainNode>asList(
                new LaunchModelNode(), new StartPayChainNode(), new CheckEndNode()));
        // The chain is passed to itself as the next-node handle so that each node can hand on to
        // the following one; the lambda is the end callback.
        chain.check(context, order, resource, chain, r -> ended = r);
        return resource;
    }

    @Test
    public void orderInServedCountryRunsToTheEnd() {
        // The test expects lower-case cn to pass the region check that was set up for CN.
        PayParameters order = order("cn");
        Resource resource = run(order);
        assertSame(resource, ended);
        assertNull(resource.getStatus());
        // Not the vendor's ROM and nothing stored: the mobile service app opens the pay page.
        assertEquals("MSP", order.launchModel);
    }

    @Test
    public void startPayReportsEuAndUnservedCountriesButGoesOn() {
        PayParameters eu = order("CN");
        eu.inputParameters.put("isEU", "true");
        // isEU set to true yields CheckEU even for a served country.
        assertEquals(PaySdkEnum.CheckEU, run(eu).getStatus());

        // US has no host in the stored config, so the status is CheckStart, yet the chain still
        // reaches the end callback.
        Resource unserved = run(order("US"));
        assertEquals(PaySdkEnum.CheckStart, unserved.getStatus());
        assertSame(unserved, ended);
    }

    @Test
    public void anOrderTheRegionChecksRefuseIsNeitherCachedNorLaunched() {
        PayParameters unserved = order("US");
        run(unserved);
        // A refused order gets no expand info, while a served one gets a cache key made of the
        // partner order and the pre-pay token joined by an underscore.
        assertNull(unserved.expandInfo);

        PayParameters served = order("CN");
        run(served);
        assertEquals("order-1_token-1", served.expandInfo.get("cacheKey"));
    }

    @Test
    public void launchModelFollowsStrategyStoredValueAndSensorAction() {
        PayParameters pay = order("CN");
        // A default strategy of pay selects PAY.
        pay.defaultStrategy = "pay";
        run(pay);
        assertEquals("PAY", pay.launchModel);

        // A stored launch module of PAY in the SDK's preferences selects PAY even without a
        // strategy.
        context.getSharedPreferences("sp_pay_sdk_data", Context.MODE_PRIVATE).edit()
                .putString("sp_sdk_launch_module", "PAY").commit();
        PayParameters stored = order("CN");
        run(stored);
        assertEquals("PAY", stored.launchModel);

        PayParameters targeted = order("CN");
        // A target package name gives MSP even though PAY is still stored in the preferences.
        targeted.inputParameters.put("targetPackageName", "com.example.pay");
        run(targeted);
        assertEquals("MSP", targeted.launchModel);
    }
}
