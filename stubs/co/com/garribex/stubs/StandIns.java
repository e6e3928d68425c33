/*
 * SUPLENCIA (stand-in): arranca en 127.0.0.1 las suplencias de los servidores con los que habla la librería
 * (TSA, servicio de firma CertiToken y servicio SOAP WSTimeStamp), que no se pueden tener aquí. No es parte de
 * la librería. Puertos y credenciales se toman de propiedades del sistema, con valores por defecto.
 */
package co.com.garribex.stubs;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.xml.ws.Endpoint;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class StandIns
{
    public static final long DAY = 24L * 60 * 60 * 1000;

    public static void main(String[] args) throws Exception
    {
        Date now = new Date();
        String tsaUser = System.getProperty("tsa.user", "usuario");
        String tsaPassword = System.getProperty("tsa.password", "clave");
        TsaStandIn tsa = new TsaStandIn(tsaUser, tsaPassword, new Date(now.getTime() - DAY), new Date(now.getTime() + 365 * DAY));
        HttpServer tsaServer = serve(Integer.getInteger("tsa.port", 8091), "/tsa", tsa);
        System.out.println("TSA:        " + address(tsaServer, "/tsa") + "  usuario=" + tsaUser + " clave=" + tsaPassword
            + " politica=" + TsaStandIn.POLICY);

        String ctUser = System.getProperty("certitoken.user", "usuario");
        String ctPassword = System.getProperty("certitoken.password", "clave");
        CertiTokenStandIn certiToken = new CertiTokenStandIn(ctUser, ctPassword);
        HttpServer ctServer = serve(Integer.getInteger("certitoken.port", 8092), "/certitoken", certiToken);
        System.out.println("CertiToken: " + address(ctServer, "/certitoken") + "  usuario=" + ctUser + " clave=" + ctPassword
            + " serial=" + certiToken.getCertificate().getSerialNumber()
            + " emisor=\"" + certiToken.getCertificate().getIssuerX500Principal().getName() + "\"");

        String wsUser = System.getProperty("wst.user", "cliente");
        String wsPassword = System.getProperty("wst.password", "clave");
        HttpServer wsServer = serve(Integer.getInteger("wst.port", 8093), null, null);
        publish(wsServer, new WSTimeStampStandIn(tsa, wsUser, wsPassword));
        System.out.println("WSTimeStamp: " + address(wsServer, "/WSTimeStampService") + "?wsdl  cliente=" + wsUser
            + " clave=" + wsPassword);
    }

    /**
     * Arranca un servidor HTTP en 127.0.0.1 (puerto 0: uno libre) con el manejador en la ruta dada.
     */
    public static HttpServer serve(int port, String path, HttpHandler handler) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        if ( handler != null )
        {
            server.createContext(path, handler);
        }
        server.start();
        return server;
    }

    /**
     * Publica el servicio SOAP en la ruta /WSTimeStampService del servidor.
     */
    public static void publish(HttpServer server, WSTimeStampStandIn service)
    {
        Endpoint.create(service).publish(server.createContext("/WSTimeStampService"));
    }

    public static String address(HttpServer server, String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static KeyPair keys() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * Certificado autoemitido; con timeStamping lleva el uso extendido id-kp-timeStamping crítico que exige un TSA.
     */
    public static X509Certificate certificate(KeyPair keys, String name, Date notBefore, Date notAfter, boolean timeStamping)
        throws Exception
    {
        X500Name subject = new X500Name(name);
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(System.nanoTime()),
            notBefore, notAfter, subject, keys.getPublic());
        if ( timeStamping )
        {
            builder.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
        }
        return new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
    }
}
