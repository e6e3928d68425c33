package co.com.garribex.kronos;

import co.com.garribex.kronos.authentications.TSACertAuthentication;
import co.com.garribex.kronos.authentications.TSACertiTokenAuthentication;
import co.com.garribex.kronos.authentications.TSAUserPassAuthentication;
import co.com.garribex.kronos.authentications.TSAWSTAuthentication;
import co.com.garribex.kronos.exception.KronosException;
import co.com.garribex.kronos.response.ResponseTimeStamp;
import co.com.garribex.kronos.response.TSR;
import co.com.garribex.kronos.utils.Base64;
import co.com.garribex.kronos.utils.TimeStampConstants;
import co.com.garribex.timestamp.RespuestaSolicitudToken;
import co.com.garribex.timestamp.WSTimeStampDelegate;

import com.google.gson.Gson;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampRequestGenerator;
import org.bouncycastle.tsp.TimeStampResponse;

/**
 * Class to time stamp a sealing
 * 
 */
public class TimeStampObject {

    private static final Logger logger = LogManager.getLogger(TimeStampObject.class);

    /**
     * Information of the TSA Server.
     */
    private TSAProperties properties;

    /**
     * Object that converts request to Json for CertiToken TSA.
     */
    private Gson GSON;


    /**
     * Constructor
     * 
     * @param properties Class with TSA Server data, to validate that the object has all the necessary data.
     * @throws KronosException If any of the required fields is incorrect, an exception is thrown that indicates the fault found.
     */
    public TimeStampObject(TSAProperties properties) throws KronosException {
        // validate() runs before the object is kept. It fills the timeout and attempt defaults
        // that getTSAResponse unboxes without null checks.
        properties.validate();
        this.properties = properties;
    }

    /**
     * Sign object at the TSA Server.
     * 
     * @return Object with the result of the time stamping.
     * @throws KronosException If an error occurs in the time stamping process, the TSA also throws an exception indicating the fault.
     * @throws OperatorCreationException If a certificate-related error occurs in the process of creating content signature algorithms.
     * @throws CertificateException If a certificate-related error occurs in the process of time stamping with certificate authentication.
     */
    public ResponseTimeStamp stampObject() throws KronosException, OperatorCreationException, CertificateException {
        long start = System.currentTimeMillis();
        logger.debug("Inicio StampObject PDF Id: " + Thread.currentThread().getId());
        ResponseTimeStamp responseTS = new ResponseTimeStamp();

        TimeStampRequestGenerator tsqGenerator = new TimeStampRequestGenerator();
        tsqGenerator.setCertReq(true);
        if (properties.getPolicyOID() != null && !properties.getPolicyOID().isEmpty()) {
            tsqGenerator.setReqPolicy(properties.getPolicyOID());
        }

        // A fresh 64-bit random nonce is used per request; the response must carry it back.
        BigInteger nonce = new BigInteger(64, new SecureRandom());
        // Unhashed content is digested here and written back into the shared TSAProperties with
        // isHash set. The caller's object afterwards holds the digest, and a second call stamps
        // that same digest without hashing it again.
        if (!properties.isHash()) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance(properties.getTSAAlgorithm());
            } catch (Exception e) {
                throw new KronosException(KronosException.getMessage("T112") + " " + e.getMessage());
            }
            byte[] bytesHashed = messageDigest.digest(properties.getBytesToStamp());
            properties.setBytesToStamp(bytesHashed, true);
        }

        // The same algorithm name drives both the digest and the OID in the request, so bytes
        // supplied as a hash must have been produced with TSAAlgorithm.
        TimeStampRequest request = tsqGenerator.generate(TimeStampConstants.getOIDAlgorithm(properties.getTSAAlgorithm()), properties.getBytesToStamp(), nonce);
        byte[] requestBytes = null;
        try {
            requestBytes = request.getEncoded();
        } catch (IOException e) {
            throw new KronosException(KronosException.getMessage("T113") + " " + e.getMessage());
        }

        byte[] respBytes = getTSAResponse(requestBytes);
        TimeStampResponse TSRresponse = null;
        try {
            TSRresponse = new TimeStampResponse(respBytes);
        } catch (TSPException e) {
            throw new KronosException(KronosException.getMessage("T114"));
        } catch (IOException e) {
            throw new KronosException(KronosException.getMessage("T114"));
        }
        try {
            // Checks that the token answers this request, including the nonce and message imprint.
            // A mismatch is reported as T115.
            TSRresponse.validate(request);
        } catch (TSPException e) {
            throw new KronosException(KronosException.getMessage("T115") + " " + e.getMessage());
        }

        PKIFailureInfo failure = TSRresponse.getFailInfo();
        // A missing failure info counts as success. Any other code becomes the message key "T110"
        // followed by its decimal value, and notAuthorized also appends the server's failure text.
        int value = (failure == null) ? TimeStampConstants.OK : failure.intValue();
        if (value != TimeStampConstants.OK && value != PKIFailureInfo.notAuthorized) {
            throw new KronosException(KronosException.getMessage("T110" + value));
        }
        if (value == PKIFailureInfo.notAuthorized) {
            throw new KronosException(KronosException.getMessage("T110" + value) + " " + failure.getString());
        }
            
        responseTS.setResponseTSR(new TSR(TSRresponse));
        responseTS.setExito(true);

        long end = System.currentTimeMillis() - start;
        logger.debug("Fin StampObject PDF Id: " + Thread.currentThread().getId() + " tiempo: " + end);

        return responseTS;
    }

    /**
     * Sign a file with the authentication WSTimeStamp of garriBex.
     * 
     * @return Object with the information of the sealing.
     * @throws Exception If any type of error occurs in the time stamping process, the host throws an exception indicating the fault.
     */
    public RespuestaSolicitudToken getStampWSTimeStamp() throws Exception {

        // The cast requires a TSAWSTAuthentication; any other authentication type fails here with
        // ClassCastException. The bytes sent are whatever the properties hold now, which is the
        // digest if stampObject already ran.
        TSAWSTAuthentication tsaWSTAuthentication = (TSAWSTAuthentication) this.properties.getAuthentication();

        Service wsTimeStamp = Service.create(new URL(this.properties.getURL()), new QName(tsaWSTAuthentication.getWebServiceNamespace(), tsaWSTAuthentication.getWSDLNameService()));
        WSTimeStampDelegate clienteTimeStamp = wsTimeStamp.getPort(WSTimeStampDelegate.class);
        return clienteTimeStamp.generarTokenEstampaTiempo(tsaWSTAuthentication.getCliente(), tsaWSTAuthentication.getPassword(), this.properties.getBytesToStamp());
    }

    /**
     * Sign the file at the TSA Server.
     * 
     * @param requestBytes Bytes to be stamped.
     * @return Byte array with the result of the time stamping.
     * @throws KronosException If an error occurs in the process there is an exception with the fault indicated.
     * @throws CertificateEncodingException If a certificate-related error occurs in the process of time stamping with certificate authentication.
     * @throws OperatorCreationException If a certificate-related error occurs in the process of creating content signature algorithms.
     */
    protected byte[] getTSAResponse(byte[] requestBytes) throws KronosException, CertificateEncodingException, OperatorCreationException {
        logger.debug("Reintentos para estampar definido en: " + properties.getAttempt());
        // The loop makes attempt + 1 tries, so 0 means one try and 2 means three. At every step a
        // failure on the last try throws and earlier failures are logged and retried, so each
        // iteration ends in a return, a throw or a continue.
        for (int i = 0; i < properties.getAttempt() + 1; i++) {
            if (i == 0) {
                logger.debug("Realizando estampa");
            } else {
                logger.debug("Realizando estampa en el intento " + i);
            }
            
            URL url;
            try {
                // The URL is parsed on every try, so a malformed URL fails each one the same way
                // before the final throw.
                url = new URL(properties.getURL());
            } catch (MalformedURLException e) {
                if (properties.getAttempt() == i) {
                    throw new KronosException(KronosException.getMessage("T106") + " " + properties.getURL());
                } else {
                    logger.warn(e);
                    continue;
                }
            }

            URLConnection tsaConnection;
            try {
                tsaConnection = url.openConnection();
            } catch (IOException ioe) {
                if (properties.getAttempt() == i) {
                    throw new KronosException(KronosException.getMessage("T105") + " " + properties.getURL());
                } else {
                    logger.warn(ioe);
                    continue;
                }
            }

            tsaConnection.setDoInput(true);
            tsaConnection.setDoOutput(true);
            tsaConnection.setUseCaches(false);
            logger.debug("Tiempo de espera definido en: " + properties.getTimeout() + " milisegundos");
            // The same value bounds connecting and each read separately, so one try can last
            // longer than the timeout. Zero means no limit for URLConnection.
            tsaConnection.setConnectTimeout(properties.getTimeout());
            tsaConnection.setReadTimeout(properties.getTimeout());
            tsaConnection.setRequestProperty("Content-Type", "application/timestamp-query");
            tsaConnection.setRequestProperty("Content-Transfer-Encoding", "binary");

            // Request headers must be set before getOutputStream opens the connection. The
            // credentials are encoded with the platform default charset.
            if (properties.getAuthentication() instanceof TSAUserPassAuthentication) {
                TSAUserPassAuthentication autenticacion = (TSAUserPassAuthentication) properties.getAuthentication();
                String userPassword = autenticacion.getUsername() + ":" + autenticacion.getPassword();
                tsaConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeBytes(userPassword.getBytes()));
            }

            InputStream inp;
            try {
                OutputStream out = tsaConnection.getOutputStream();

                // The body depends on the authentication: a CMS envelope signed locally, a request
                // signed by the CertiToken service, or the plain DER request. The CertiToken call
                // is repeated on every retry, and its KronosException is not caught here, so it
                // ends the loop at once.
                if (properties.getAuthentication() instanceof TSACertAuthentication) {
                    TSACertAuthentication autenticacion = (TSACertAuthentication) properties.getAuthentication();
                    out.write(signTSQ(requestBytes, autenticacion));
                } else if (properties.getAuthentication() instanceof TSACertiTokenAuthentication) {
                    TSACertiTokenAuthentication tsaCertiTokenAuthentication = (TSACertiTokenAuthentication) properties.getAuthentication();
                    out.write(signRequest(tsaCertiTokenAuthentication, requestBytes));
                } else {
                    out.write(requestBytes);
                }

                out.close();
                inp = null;
            } catch (IOException ioe) {
                if (properties.getAttempt() == i) {
                    throw new KronosException(KronosException.getMessage("T108") + " " + properties.getURL());
                } else {
                    logger.warn(ioe);
                    continue;
                }
            }

            try {
                inp = tsaConnection.getInputStream();
            } catch (IOException e1) {
                // A 401 in the exception message stops at once, whatever retries remain.
                if (e1.getMessage().contains("401")) {
                    throw new KronosException(KronosException.getMessage("T109") + " " + KronosException.getMessage("T11065536"));
                } else if (properties.getAttempt() == i) {
                    throw new KronosException(KronosException.getMessage("T109") + " " + e1.getMessage());
                } else {
                    logger.warn(e1);
                    continue;
                }
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            try {
                // Reads until end of stream (-1), holding the whole response in memory.
                while ((bytesRead = inp.read(buffer, 0, buffer.length)) >= 0) {
                    baos.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                if (properties.getAttempt() == i) {
                    throw new KronosException(KronosException.getMessage("T109") + " " + e.getMessage());
                } else {
                    logger.warn(e);
                    continue;
                }
            }
            byte[] respBytes = baos.toByteArray();
            try {
                baos.close();
                inp.close();
            } catch (IOException e) {
                // Errors while closing the streams are ignored
            }
            // A base64 Content-Encoding is decoded; otherwise the bytes go unchanged to
            // TimeStampResponse.
            String encoding = tsaConnection.getContentEncoding();
            if (encoding != null && encoding.equalsIgnoreCase("base64")) {
                respBytes = Base64.decode(new String(respBytes));
            }

            return respBytes;
        }
        
        throw new KronosException(KronosException.getMessage("T109"));
    }

    /**
     * Generates the signature of the application with the TSA certificate.
     * 
     * @param request Bytes to sign.
     * @param cert Class with the data of the certificate with which the signature will be made.
     * @return The array of bytes generated with the signature.
     * @throws KronosException If an error occurs in the sealing process an exception is launched with the indicated fault.
     * @throws CertificateEncodingException If a certificate-related error occurs in the process of time stamping with certificate authentication.
     * @throws OperatorCreationException If a certificate-related error occurs in the process of creating content signature algorithms.
     */
    public byte[] signTSQ(byte[] request, TSACertAuthentication cert) throws KronosException, CertificateEncodingException, OperatorCreationException {
        CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
        // Registering BouncyCastle is needed for the "BC" provider lookup below. Adding it when
        // already installed leaves the provider list unchanged.
        Security.addProvider(new BouncyCastleProvider());
        // The signature algorithm is fixed to SHA1withRSA regardless of TSAAlgorithm, so the
        // certificate key must be RSA.
        SignerInfoGenerator signerInfoGenerator = new JcaSimpleSignerInfoGeneratorBuilder().setProvider("BC").build("SHA1withRSA", cert.getKey(), cert.getCertificate());
        gen.addSignerInfoGenerator(signerInfoGenerator);

        CMSSignedData signedData = null;
        try {
            gen.addCertificates(new JcaCertStore(Collections.singletonList(cert.getCertificate())));
            // true encapsulates the request bytes inside the SignedData, so the TSA receives the
            // query within the envelope.
            signedData = gen.generate(new CMSProcessableByteArray(request), true);
        } catch (CMSException e) {
            throw new KronosException(KronosException.getMessage("T119") + " " + e.getMessage());
        }

        try {
            return signedData.getEncoded();
        } catch (IOException e) {
            throw new KronosException(KronosException.getMessage("T119") + " " + e.getMessage());
        }
    }

    /**
     * Generates the signature of the application with the CertiToken certificate.
     * 
     * @param tsaCertiTokenAuthentication Object with authentication parameters for the CertiToken server.
     * @param bytesRequestToSign Bytes to sign.
     * @return Byte array with the signed document.
     * @throws KronosException If the CertiToken server answers with an error status.
     */
    public byte[] signRequest(TSACertiTokenAuthentication tsaCertiTokenAuthentication, byte[] bytesRequestToSign) throws KronosException {
        // Gson serializes these fields by name, so their names are the JSON keys the service
        // receives.
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.user = tsaCertiTokenAuthentication.user;
        requestMessage.password = tsaCertiTokenAuthentication.password;
        requestMessage.serialCertificate = tsaCertiTokenAuthentication.serialCertificate;
        requestMessage.issuer = tsaCertiTokenAuthentication.issuer;
        requestMessage.hash = Base64.encodeBytes(bytesRequestToSign);

        List<Metadata> lstMetadata = new ArrayList<Metadata>();
        Metadata metadata = new Metadata();
        metadata.key = "typeHash";
        metadata.value = "request";

        lstMetadata.add(metadata);
        requestMessage.metadata = lstMetadata;

        // sendRequest formats HTTP errors with this GSON field, so it has to be assigned before
        // that call.
        this.GSON = new Gson();
        String postData = this.GSON.toJson(requestMessage);
        String responseFromServer = sendRequest(postData, tsaCertiTokenAuthentication.url);
        Response responseMessage = this.GSON.fromJson(responseFromServer, Response.class);
        // Codes of 400 or more come either from the service's own JSON or from sendRequest's
        // conversion of an HTTP error, whose data is the reason phrase.
        if (responseMessage.getCode() >= 400) {
            throw new KronosException(KronosException.getMessage("T119") + " " + responseMessage.getData());
        }

        // On success, data is expected to be the base64 of the signed request, which is then
        // written as the body to the TSA.
        return Base64.decode(responseMessage.data);
    }

    /**
     * Sends the JSON request to the CertiToken server by HTTP POST.
     * 
     * @param postData Json with the parameters of the operation.
     * @param url Address is provided in string type. 
     * @return String with the result of the operation.
     */
    public String sendRequest(String postData, String url) {
        Client client = Client.create();

        WebResource webResource = client.resource(url);
        ClientResponse response = webResource.type(MediaType.APPLICATION_JSON_TYPE).post(ClientResponse.class, postData);

        // Error statuses are wrapped into the same JSON shape as a service reply, so signRequest
        // handles both through one code check.
        if (response.getStatus() >= 400) {
            Response errorResponse = new Response();
            errorResponse.setCode(response.getStatus());

            errorResponse.setData(response.getStatusInfo().getReasonPhrase());
            return this.GSON.toJson(errorResponse);

        } else {
            return response.getEntity(String.class);

        }
    }

    /**
     * Class for the construction of the request to the CertiToken server.
     * 
     */
    class RequestMessage {
        private String user;
        private String password;
        private String serialCertificate;
        private String issuer;
        private String hash;
        private List<Metadata> metadata;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSerialCertificate() {
            return serialCertificate;
        }

        public void setSerialCertificate(String serialCertificate) {
            this.serialCertificate = serialCertificate;
        }

        public String getIssuer() {
            return issuer;
        }

        public void setIssuer(String issuer) {
            this.issuer = issuer;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public List<Metadata> getMetadata() {
            return metadata;
        }

        public void setMetadata(List<Metadata> metadata) {
            this.metadata = metadata;
        }

    }

    /**
     * Class for the construction of the metadata of the sent document.
     *
     */
    class Metadata {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Class for the construction of the response from the CertiToken server.
     * 
     */
    class Response {
        /**
         * Filled by Gson from the service reply by field name. code stays 0 when the reply has
         * none, which passes the 400 check.
         */
        private int code;
        private String title;
        private String data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
