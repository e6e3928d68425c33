/*
 * Stamps through the SOAP service in two ways: through TimeStampObject.getStampWSTimeStamp with a
 * TSAWSTAuthentication, and through the generated JAX-WS client. One HTTP server per class hosts
 * the endpoint at /WSTimeStampService. A TSA object backs it, but that object is never served over
 * HTTP, and the service checks its own credentials "cliente"/"clave". Each stamp is decoded with
 * Bouncy Castle, and its message imprint is compared with the SHA-256 of the document.
 */
package co.com.garribex.timestamp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.com.garribex.kronos.TSAProperties;
import co.com.garribex.kronos.TimeStampObject;
import co.com.garribex.kronos.authentications.TSAWSTAuthentication;
import co.com.garribex.stubs.StandIns;
import co.com.garribex.stubs.TsaStandIn;
import co.com.garribex.stubs.WSTimeStampStandIn;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;

import javax.xml.ws.BindingProvider;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Estampa por el servicio SOAP WSTimeStamp, contra su suplencia.
 */
class WSTimeStampTest
{
    static final String NAMESPACE = "http://timestamp.garribex.com.co/";
    static final byte[] DOCUMENT = "Factura de prueba".getBytes(StandardCharsets.UTF_8);

    static HttpServer server;
    static String address;

    @BeforeAll
    static void startService() throws Exception
    {
        Date now = new Date();
        // This TSA has no HTTP context; the SOAP service calls it directly.
        TsaStandIn tsa = new TsaStandIn("usuario", "clave", new Date(now.getTime() - StandIns.DAY), new Date(now.getTime() + StandIns.DAY));
        // Null path and handler create the server with no context; publish then adds
        // /WSTimeStampService.
        server = StandIns.serve(0, null, null);
        StandIns.publish(server, new WSTimeStampStandIn(tsa, "cliente", "clave"));
        address = StandIns.address(server, "/WSTimeStampService");
    }

    @AfterAll
    static void stopService()
    {
        server.stop(0);
    }

    static RespuestaSolicitudToken stampThroughService(String password) throws Exception
    {
        // The library gets the WSDL address ("?wsdl" appended) and a null digest algorithm.
        return new TimeStampObject(new TSAProperties(address + "?wsdl", null, DOCUMENT.clone(), false, null,
            new TSAWSTAuthentication("cliente", password, NAMESPACE, "WSTimeStampService"))).getStampWSTimeStamp();
    }

    @Test
    void stampsTokenThroughServiceOnlyWithItsPassword() throws Exception
    {
        RespuestaSolicitudToken respuesta = stampThroughService("clave");
        // The bytes from this path are decoded directly as a CMS token. The generated client's
        // bytes, by contrast, are decoded as a full TimeStampResponse.
        TimeStampToken token = new TimeStampToken(new CMSSignedData(respuesta.getEstampa()));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(DOCUMENT), token.getTimeStampInfo().getMessageImprintDigest());

        RespuestaSolicitudToken rechazo = stampThroughService("otra");
        // A wrong password comes back as code "401" with no stamp, not as an exception.
        assertEquals("401", rechazo.getCodigo());
        assertNull(rechazo.getEstampa());
    }

    @Test
    void generatedClientStampsExtractsAndVerifies() throws Exception
    {
        // The endpoint address is overridden so that calls go to the local port, not to the
        // address given in the WSDL.
        WSTimeStampDelegate port = new WSTimeStampService().getWSTimeStampPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address);

        byte[] estampa = port.generarEstampaTiempo("cliente", "clave", DOCUMENT, false).getEstampa();
        TimeStampToken token = new TimeStampResponse(estampa).getTimeStampToken();
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(DOCUMENT);
        assertArrayEquals(hash, token.getTimeStampInfo().getMessageImprintDigest());
        // With isHash true, the service uses the given digest as the imprint.
        byte[] deHash = port.generarEstampaTiempo("cliente", "clave", hash, true).getEstampa();
        assertArrayEquals(hash, new TimeStampResponse(deHash).getTimeStampToken().getTimeStampInfo().getMessageImprintDigest());

        RespuestaExtraerEstampa fecha = port.extraerFechaHoraEstampaTiempo("cliente", "clave", estampa);
        // The extracted date, once turned from XML calendar into Date, must equal the token's
        // generation time.
        assertEquals(token.getTimeStampInfo().getGenTime(), fecha.getTimeStamp().toGregorianCalendar().getTime());

        assertTrue(port.verificarEstampaTiempo("cliente", "clave", estampa, DOCUMENT, false).isEsVerificado());
        // Other content gives isEsVerificado false instead of a fault.
        assertFalse(port.verificarEstampaTiempo("cliente", "clave", estampa, "otro".getBytes(), false).isEsVerificado());
    }
}
