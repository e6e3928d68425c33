/*
 * SUPLENCIA (stand-in) del servicio SOAP WSTimeStamp. No es parte de la librería. Implementa WSTimeStampDelegate
 * con JAX-WS sobre el WSDL de la librería y hace el trabajo con el generador de la suplencia del TSA y BouncyCastle.
 */
package co.com.garribex.stubs;

import co.com.garribex.timestamp.Respuesta;
import co.com.garribex.timestamp.RespuestaExtraerEstampa;
import co.com.garribex.timestamp.RespuestaSolicitud;
import co.com.garribex.timestamp.RespuestaSolicitudToken;
import co.com.garribex.timestamp.RespuestaVerificarEstampa;
import co.com.garribex.timestamp.WSTimeStampDelegate;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;

@WebService(serviceName = "WSTimeStampService", portName = "WSTimeStampPort", targetNamespace = "http://timestamp.garribex.com.co/",
    wsdlLocation = "META-INF/wsdl/WSTimeStampService.wsdl",
    endpointInterface = "co.com.garribex.timestamp.WSTimeStampDelegate")
public class WSTimeStampStandIn implements WSTimeStampDelegate
{
    /**
     * Una operación del servicio, que puede fallar.
     */
    interface Operation<T extends Respuesta>
    {
        void run(T respuesta) throws Exception;
    }

    private final TsaStandIn tsa;
    private final String user;
    private final String password;

    public WSTimeStampStandIn(TsaStandIn tsa, String user, String password)
    {
        this.tsa = tsa;
        this.user = user;
        this.password = password;
    }

    @Override
    public RespuestaSolicitudToken generarTokenEstampaTiempo(String user, String password, byte[] archivoOriginal)
    {
        return answer(new RespuestaSolicitudToken(), user, password,
            r -> r.setEstampa(stamp(archivoOriginal, false).getTimeStampToken().getEncoded()));
    }

    @Override
    public RespuestaSolicitud generarEstampaTiempo(String user, String password, byte[] archivoOriginal, boolean esHash)
    {
        return answer(new RespuestaSolicitud(), user, password, r -> r.setEstampa(stamp(archivoOriginal, esHash).getEncoded()));
    }

    @Override
    public RespuestaExtraerEstampa extraerFechaHoraEstampaTiempo(String user, String password, byte[] archivoEstampado)
    {
        return answer(new RespuestaExtraerEstampa(), user, password, r -> {
            GregorianCalendar time = new GregorianCalendar();
            time.setTime(token(archivoEstampado).getTimeStampInfo().getGenTime());
            r.setTimeStamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(time));
        });
    }

    @Override
    public RespuestaVerificarEstampa verificarEstampaTiempo(String user, String password, byte[] archivoEstampado,
        byte[] archivoOriginal, boolean esArchivoOriginalHash)
    {
        return answer(new RespuestaVerificarEstampa(), user, password, r -> {
            TimeStampToken token = token(archivoEstampado);
            X509CertificateHolder certificate = (X509CertificateHolder) token.getCertificates().getMatches(token.getSID())
                .iterator().next();
            token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(certificate));
            byte[] hash = esArchivoOriginalHash ? archivoOriginal
                : MessageDigest.getInstance(token.getTimeStampInfo().getMessageImprintAlgOID().getId()).digest(archivoOriginal);
            r.setEsVerificado(Arrays.equals(hash, token.getTimeStampInfo().getMessageImprintDigest()));
        });
    }

    private <T extends Respuesta> T answer(T respuesta, String user, String password, Operation<T> operation)
    {
        if ( !this.user.equals(user) || !this.password.equals(password) )
        {
            respuesta.setCodigo("401");
            respuesta.setMensaje("Usuario o contraseña incorrectos.");
            return respuesta;
        }
        try
        {
            operation.run(respuesta);
            respuesta.setCodigo("0");
            respuesta.setMensaje("Operación exitosa.");
        }
        catch ( Exception e )
        {
            respuesta.setCodigo("500");
            respuesta.setMensaje(e.getMessage());
        }
        return respuesta;
    }

    /**
     * Estampa SHA-256 de los bytes (o de los bytes mismos si ya son ese hash) en el generador del TSA.
     */
    private TimeStampResponse stamp(byte[] bytes, boolean esHash) throws Exception
    {
        TimeStampRequestGenerator requests = new TimeStampRequestGenerator();
        requests.setCertReq(true);
        byte[] hash = esHash ? bytes : MessageDigest.getInstance("SHA-256").digest(bytes);
        return tsa.respond(requests.generate(TSPAlgorithms.SHA256, hash, new BigInteger(64, new SecureRandom())));
    }

    /**
     * Token de una respuesta de estampa o de un token codificado.
     */
    private static TimeStampToken token(byte[] estampa) throws Exception
    {
        try
        {
            return new TimeStampResponse(estampa).getTimeStampToken();
        }
        catch ( Exception e )
        {
            return new TimeStampToken(new CMSSignedData(estampa));
        }
    }
}
