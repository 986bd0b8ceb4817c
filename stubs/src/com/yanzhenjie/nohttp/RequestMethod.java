/* Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by the registries here): the HTTP methods a Request may use. */
package com.yanzhenjie.nohttp;

public enum RequestMethod {
	GET, POST
}
