package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SubmitParamsTest {
    @Test
    public void absentKeysKeepDefaultsAndCoinNumSetsMoney() {
        SubmitParams defaults = SubmitParams.parseParams("{\"methodType\":10}");
        assertEquals(SubmitParams.SELECT_SERVER, defaults.getDataType());
        assertEquals("1", defaults.getRoleId());
        assertNull(defaults.getServerId());
        assertEquals(1473141432, defaults.getCreateRoleTime());

        SubmitParams params = SubmitParams.parseParams(
                "{\"dataType\":4,\"serverId\":\"s9\",\"roleLevel\":\"30\",\"coinNum\":500,\"moneyNum\":1}");
        assertEquals(SubmitParams.LEVEL_UP, params.getDataType());
        assertEquals("s9", params.getServerId());
        assertEquals("30", params.getRoleLevel());
        assertEquals(500, params.getMoneyNum());
    }

    @Test
    public void aBadValueKeepsWhatWasSetBeforeIt() {
        SubmitParams params = SubmitParams.parseParams("{\"dataType\":3,\"unionId\":\"guild\",\"gender\":\"女\"}");
        assertEquals(SubmitParams.ENTER_GAME, params.getDataType());
        assertEquals(1, params.getUnionId());
        assertEquals("男", params.getGender());
    }
}
