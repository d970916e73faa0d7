/*
 * Checks that the shared test context starts and that table t_para_commequip already holds at
 * least one row.
 */
package com.misaza;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class GwmangeApplicationTests extends GatewayTest {

    @Test
    void startsAgainstTheDatabase() {
        assertThat(jdbc.queryForObject("select count(*) from t_para_commequip", Integer.class)).isPositive();
    }
}
