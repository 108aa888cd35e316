/*
 * Describes a mutable outgoing network request: address, method, headers, parameters, body,
 * timeouts, retries, redirects and cookies, each behind a getter or setter. Several members are
 * deprecated alongside non-deprecated ones for the same data. Examples are the URI and URL getters
 * beside setUrl(String), and the StreamReader body beside BodyEntry.
 */
package com.alipay.deviceid.module.support;

import anet.channel.request.BodyEntry;

import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface NetworkRequest2
{
	@Deprecated
	URI getUri();

	@Deprecated
	void setUri(URI requestURI);

	String getPath();

	@Deprecated
	StreamReader getRequestBody();

	@Deprecated
	void setRequestBody(StreamReader requestBody);

	/**
	 * Headers are kept as a list, and getHeadersByName returns an array, so the types allow
	 * several entries under one name.
	 */
	List<Header2> getHeaders();

	void setHeaders(List<Header2> headers);

	void addHeader(String name, String value);

	void setHeader(String name, String value);

	String getHeader(String name);

	Header2[] getHeadersByName(String name);

	String getMethod();

	void setMethod(String method);

	String getHost();

	@Deprecated
	URL getUrl();

	void setUrl(String url);

	String getQuery();

	String getProtocol();

	List<NameValuePair> getParams();

	Map<String, String> getParamMap();

	void setParams(List<NameValuePair> params);

	int getConnectTimeout();

	void setConnectTimeout(int timeout);

	int getReadTimeout();

	void setReadTimeout(int timeout);

	int getRetryTimes();

	@Deprecated
	void setRetryTimes(int retryTimes);

	boolean isRedirectEnabled();

	void setRedirectEnabled(boolean enabled);

	void setRedirectLimit(int limit);

	@Deprecated
	boolean isCookieEnabled();

	@Deprecated
	void setCookieEnabled(boolean enabled);

	void setContentType(String contentType);

	BodyEntry getBodyEntry();

	void setBodyEntry(BodyEntry bodyEntry);

	void setBizId(String bizId);

	void addHeaderEntry(Header2 header);

	void removeHeader(Header2 header);
}
