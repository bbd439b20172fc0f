/*
 * Spring Boot startup banner that prints one line, the value of getTitle; subclasses change the
 * text by overriding getTitle, which defaults to CDP.
 */
package com.github.talsavel.cdp.core.banner;

import java.io.PrintStream;

import org.springframework.boot.Banner;
import org.springframework.core.env.Environment;

/**
 * <p>
 * CDP Banner基类,打印getTitle()
 * </p>
 */
public abstract class AbstractCdpBanner implements Banner {

    @Override
    public void printBanner(Environment environment, Class<?> sourceClass, PrintStream out) {
        out.println(getTitle());
    }

    protected String getTitle() {
        return "CDP";
    }
}
