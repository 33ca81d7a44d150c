/*
 * Wraps an OkHttp Cookie so it can go through Java serialization: writeObject flattens the wrapped
 * cookie's fields into the stream, and readObject builds a new Cookie from them. Both Cookie
 * fields are transient, so the default mechanism writes neither of them. After reading, getCookies
 * returns the rebuilt cookie.
 */
package com.evberex.app.base.network;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {

    /**
     * Cookie passed to the constructor; readObject does not restore it, so it is null on a
     * deserialized instance.
     */
    private final transient Cookie cookies;
    /**
     * Set only by readObject, and stays null on an instance made by the constructor.
     */
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Prefers the deserialized cookie when one exists; otherwise returns the constructor's cookie.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    /**
     * Writes four strings, a long and four booleans in a fixed order, and readObject reads them
     * back in that same order; changing only one side breaks data that is already stored.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain, so it again matches only that exact
        // host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // The builder only has setters that switch these flags on, so a false flag leaves the
        // builder as it is.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
