/*
 * Provides the JAX-WS client class for the timestamp service, handing out WSTimeStampDelegate
 * proxies for the WSTimeStampPort port. The static initializer looks up the bundled WSDL once,
 * when the class loads, and records a WebServiceException if the WSDL is absent. The no-argument
 * constructor rethrows that exception through __getWsdlLocation. The constructors that take a URL
 * skip the lookup, so they still work when the resource is absent.
 */
package co.com.garribex.timestamp;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WSTimeStampService", targetNamespace = "http://timestamp.garribex.com.co/", wsdlLocation = "META-INF/wsdl/WSTimeStampService.wsdl")
public class WSTimeStampService
    extends Service
{

    private final static URL WSTIMESTAMPSERVICE_WSDL_LOCATION;
    private final static WebServiceException WSTIMESTAMPSERVICE_EXCEPTION;
    private final static QName WSTIMESTAMPSERVICE_QNAME = new QName("http://timestamp.garribex.com.co/", "WSTimeStampService");

    static {
        // The leading slash makes the lookup start at the classpath root rather than at this
        // package's directory.
        WSTIMESTAMPSERVICE_WSDL_LOCATION = WSTimeStampService.class.getResource("/META-INF/wsdl/WSTimeStampService.wsdl");
        WebServiceException e = null;
        // The failure is stored rather than thrown, so the class still loads and the URL-taking
        // constructors remain usable.
        if (WSTIMESTAMPSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'META-INF/wsdl/WSTimeStampService.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        WSTIMESTAMPSERVICE_EXCEPTION = e;
    }

    public WSTimeStampService() {
        super(__getWsdlLocation(), WSTIMESTAMPSERVICE_QNAME);
    }

    public WSTimeStampService(URL wsdlLocation) {
        super(wsdlLocation, WSTIMESTAMPSERVICE_QNAME);
    }

    public WSTimeStampService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "WSTimeStampPort")
    public WSTimeStampDelegate getWSTimeStampPort() {
        // Asks Service.getPort for a proxy bound to the WSTimeStampPort port. The overload below
        // also forwards any WebServiceFeature options to the proxy.
        return super.getPort(new QName("http://timestamp.garribex.com.co/", "WSTimeStampPort"), WSTimeStampDelegate.class);
    }

    @WebEndpoint(name = "WSTimeStampPort")
    public WSTimeStampDelegate getWSTimeStampPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://timestamp.garribex.com.co/", "WSTimeStampPort"), WSTimeStampDelegate.class, features);
    }

    private static URL __getWsdlLocation() {
        if (WSTIMESTAMPSERVICE_EXCEPTION!= null) {
            throw WSTIMESTAMPSERVICE_EXCEPTION;
        }
        return WSTIMESTAMPSERVICE_WSDL_LOCATION;
    }

}
