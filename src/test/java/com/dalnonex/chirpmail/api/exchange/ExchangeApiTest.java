/*
 * Drives ExchangeApi against EwsServerStandIn on the engine prepared by EngineTestBase. Each call
 * gets a fresh callback from collect, which empties results first. The test then blocks in await
 * until a value or ChirpError lands, and reads index 0. One test follows a known account through
 * discovery, session building, account check and name lookup; the other shows how a wrong password
 * surfaces.
 */
package com.dalnonex.chirpmail.api.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.bean.exchange.CheckAccountResponseForExchange;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.exchange.ResolveNameResponseForExchange;
import com.dalnonex.chirpmail.flow.EngineTestBase;
import com.dalnonex.chirpmail.stubs.server.EwsServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Adding an Exchange mailbox: Autodiscover, then the account check, through JniUtils' EWS calls. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ExchangeApiTest extends EngineTestBase {

    /**
     * Both callback branches write here, so index 0 holds either the success value or the
     * ChirpError of the latest call.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> ChirpOperationCallback<T, ChirpError> collect() {
        // Cleared when the callback is made, before the call starts, so a result left from the
        // previous step cannot satisfy the next await.
        results.clear();
        return new ChirpOperationCallback<T, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                results.add(error);
            }

            @Override
            public void succeeded(T value) {
                results.add(value);
            }
        };
    }

    @Test
    public void discoverThenCheckAccountThenResolveNames() {
        String address = "pia@" + EwsServerStandIn.DOMAIN;
        EwsServerStandIn.addUser(address, "Pia", "pw-pia");

        // On success discovery delivers the service URL as a String, which the next step passes to
        // buildExchangeSession.
        ExchangeApi.discover(address, "pw-pia", 1, this.<String>collect());
        await(() -> !results.isEmpty());
        assertEquals(EwsServerStandIn.EWS_URL, results.get(0));

        ExchangeSession session = ExchangeApi.buildExchangeSession((String) results.get(0), address, "pw-pia", "", null);
        ExchangeApi.checkAccount(session.getSession(), 2L, this.<CheckAccountResponseForExchange>collect());
        await(() -> !results.isEmpty());
        CheckAccountResponseForExchange check = (CheckAccountResponseForExchange) results.get(0);
        assertFalse(check.inbox.isEmpty());

        ExchangeApi.resolveNames(session.getSession(), "pia", 1L, this.<ResolveNameResponseForExchange>collect());
        await(() -> !results.isEmpty());
        // A search on the user's local part must return that user's address as the first mailbox.
        assertEquals(address, ((ResolveNameResponseForExchange) results.get(0)).mailboxes.get(0).address);
    }

    @Test
    public void wrongPasswordIsLoginFailed() {
        String address = "quinn@" + EwsServerStandIn.DOMAIN;
        EwsServerStandIn.addUser(address, "Quinn", "right");

        ExchangeApi.discover(address, "wrong", 1, this.<String>collect());
        await(() -> !results.isEmpty());
        // With wrong credentials discovery still ends in succeeded, but with an empty URL instead
        // of a ChirpError.
        assertEquals("", results.get(0));

        ExchangeSession session = ExchangeApi.buildExchangeSession(EwsServerStandIn.EWS_HOST, address, "wrong", "", null);
        ExchangeApi.checkAccount(session.getSession(), 2L, this.<CheckAccountResponseForExchange>collect());
        await(() -> !results.isEmpty());
        // Unlike discovery, the account check reports the bad password through failed, and its
        // code is LOGIN_FAILED.
        assertTrue(results.get(0) instanceof ChirpError);
        assertEquals(ExchangeError.LOGIN_FAILED, ((ChirpError) results.get(0)).getErrorCode());
    }
}
