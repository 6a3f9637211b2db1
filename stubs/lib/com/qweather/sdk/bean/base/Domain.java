// Weather SDK replacement: the domain server's answer (API hosts and how long they hold).
package com.qweather.sdk.bean.base;

public class Domain {
    private String domainApi;
    private String domainDevApi;
    private String domainGeoApi;
    private String domainDatasetApi;
    /** Seconds. */
    private Long domainTimeout;

    public String getDomainApi() {
        return domainApi;
    }

    public String getDomainDevApi() {
        return domainDevApi;
    }

    public String getDomainGeoApi() {
        return domainGeoApi;
    }

    public String getDomainDatasetApi() {
        return domainDatasetApi;
    }

    public Long getDomainTimeout() {
        return domainTimeout;
    }
}
