/*
 * SUPLENCIA (stand-in) del servicio de firma CertiToken. No es parte de la librería. Recibe el JSON que envía
 * TimeStampObject.signRequest, comprueba usuario, contraseña, serial y emisor de su certificado de firma, firma los
 * bytes como CMS SignedData con el contenido encapsulado (BouncyCastle) y responde {code, title, data}. Con datos
 * incorrectos responde HTTP 500.
 */
package co.com.garribex.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;

public class CertiTokenStandIn implements HttpHandler
{
    /**
     * Campos del JSON de la solicitud que se usan.
     */
    static class Request
    {
        String user;
        String password;
        String serialCertificate;
        String issuer;
        String hash;
    }

    private final String user;
    private final String password;
    private final KeyPair keys;
    private final X509Certificate certificate;

    public CertiTokenStandIn(String user, String password) throws Exception
    {
        this.user = user;
        this.password = password;
        this.keys = StandIns.keys();
        Date now = new Date();
        this.certificate = StandIns.certificate(keys, "CN=CertiToken de pruebas,O=Suplencia",
            new Date(now.getTime() - StandIns.DAY), new Date(now.getTime() + 365 * StandIns.DAY), false);
    }

    public X509Certificate getCertificate()
    {
        return certificate;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        byte[] answer;
        try
        {
            Request request = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                Request.class);
            if ( !user.equals(request.user) || !password.equals(request.password)
                || !certificate.getSerialNumber().equals(new BigInteger(request.serialCertificate))
                || !certificate.getIssuerX500Principal().equals(new X500Principal(request.issuer)) )
            {
                throw new SecurityException("Credenciales o certificado incorrectos");
            }
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(
                new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", keys.getPrivate(), certificate));
            generator.addCertificates(new JcaCertStore(List.of(certificate)));
            byte[] signed = generator.generate(new CMSProcessableByteArray(Base64.getDecoder().decode(request.hash)), true)
                .getEncoded();
            answer = new Gson().toJson(Map.of("code", 200, "title", "OK", "data", Base64.getEncoder().encodeToString(signed)))
                .getBytes(StandardCharsets.UTF_8);
        }
        catch ( Exception e )
        {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
