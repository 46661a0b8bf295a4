/*
 * Resolves host names for OkHttp by passing each lookup to Dns.SYSTEM, which throws
 * UnknownHostException when a name cannot be resolved.
 */
package cl.dorvoria.jy.http;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * 使用系统 DNS 解析
 */
public class ApiDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
