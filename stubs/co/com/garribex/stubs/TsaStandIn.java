/*
 * SUPLENCIA (stand-in) de la autoridad de estampado de tiempo (TSA, RFC 3161) con la que estampa la librería.
 * No es parte de la librería. El trabajo RFC 3161 lo hace BouncyCastle; exige autenticación: HTTP Basic con su
 * usuario y contraseña, o la solicitud envuelta en un CMS SignedData cuya firma verifica con el certificado que lleva.
 */
package co.com.garribex.stubs;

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
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

public class TsaStandIn implements HttpHandler
{
    /**
     * Política propia del TSA, usada cuando la solicitud no nombra ninguna.
     */
    public static final String POLICY = "1.3.6.1.4.1.55555.1.1";

    private final String basic;
    private final TimeStampTokenGenerator tokens;
    private final AtomicLong serial = new AtomicLong();

    public TsaStandIn(String user, String password, Date notBefore, Date notAfter) throws Exception
    {
        this.basic = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        KeyPair keys = StandIns.keys();
        X509Certificate certificate = StandIns.certificate(keys, "CN=TSA de pruebas,O=Suplencia", notBefore, notAfter, true);
        tokens = new TimeStampTokenGenerator(
            new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", keys.getPrivate(), certificate),
            new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
            new ASN1ObjectIdentifier(POLICY));
        tokens.addCertificates(new JcaCertStore(List.of(certificate)));
    }

    /**
     * Responde una solicitud: estampa concedida, o rechazo con su failInfo (ejm: política no aceptada). El generador de
     * respuestas guarda el failInfo de un rechazo, por eso se crea uno por solicitud.
     */
    public synchronized TimeStampResponse respond(TimeStampRequest request) throws TSPException
    {
        return new TimeStampResponseGenerator(tokens,
            Set.of(TSPAlgorithms.MD5, TSPAlgorithms.SHA1, TSPAlgorithms.SHA256, TSPAlgorithms.SHA384, TSPAlgorithms.SHA512),
            Set.of(new ASN1ObjectIdentifier(POLICY))).generate(request, BigInteger.valueOf(serial.incrementAndGet()), new Date());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        byte[] request = authorization == null ? signedContent(body) : basic.equals(authorization) ? body : null;
        byte[] answer;
        try
        {
            answer = request == null ? null : respond(new TimeStampRequest(request)).getEncoded();
        }
        catch ( Exception e )
        {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        if ( answer == null )
        {
            exchange.sendResponseHeaders(401, -1);
        }
        else
        {
            exchange.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
        exchange.close();
    }

    /**
     * Contenido de un CMS SignedData cuya firma verifica con el certificado que trae; null si no lo es.
     */
    private static byte[] signedContent(byte[] body)
    {
        try
        {
            CMSSignedData signed = new CMSSignedData(body);
            SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
            X509CertificateHolder certificate = (X509CertificateHolder) signed.getCertificates().getMatches(signer.getSID())
                .iterator().next();
            if ( signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate)) )
            {
                return (byte[]) signed.getSignedContent().getContent();
            }
        }
        catch ( Exception e )
        {
            // No es una solicitud firmada válida.
        }
        return null;
    }
}
