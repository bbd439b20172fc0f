/*
 * Checks that CdpBanner prints the title it is given, and prints CDP when the title is null or
 * empty.
 */
package com.github.talsavel.cdp.core.banner;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CdpBannerTest {

    private String print(String title) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new CdpBanner(title).printBanner(null, null, new PrintStream(out, true));
        // trim removes the line separator that println adds, so the output can be compared with
        // the bare title.
        return out.toString().trim();
    }

    @Test
    void printsGivenTitleOrDefaultForNullAndEmpty() {
        assertThat(print("Orders")).isEqualTo("Orders");
        assertThat(print(null)).isEqualTo("CDP");
        assertThat(print("")).isEqualTo("CDP");
    }
}
