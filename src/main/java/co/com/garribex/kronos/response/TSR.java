package co.com.garribex.kronos.response;

import co.com.garribex.kronos.exception.KronosException;
import co.com.garribex.kronos.utils.TimeStampConstants;

import java.io.IOException;
import java.math.BigInteger;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.tsp.TSPException;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampToken;
import org.bouncycastle.tsp.TimeStampTokenInfo;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Clase que administra toda la información de respuesta del servidor TSA. Esta clase expone los atributos y se
 * utilizan para la ejecución del servicio. Entre las cosas más importantes tenemos el certificado del TSA, algoritmo
 * de compromiso utilizado con el documento, la huella del algoritmo obtenida del hash, entre otros.
 * </p>
 */
public class TSR
{

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * {@link TimeStampResponse} respuesta de la clase BC que representa la respuesta para el estampado de tiempo.
	 * </p>
	 */
	private TimeStampResponse TSRresponseBC = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Nombre del TSA que generó la respuesta.
	 * </p>
	 */
	private String tsaName = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Llave pública del TSA que firma la respuesta.
	 * </p>
	 */
	private byte[] tsaPublicKey = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Algoritmo de firma del certificado del TSA que responde.
	 * </p>
	 */
	private String tsaKeyAlgorithm = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Certificado con que firma el TSA la respuesta.
	 * </p>
	 */
	private X509Certificate tsaCertificate = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Huella hash del mensaje enviado para el timestamp.
	 * </p>
	 */
	private byte[] hashedMsg = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Respuesta del timestamp, incluyendo el estado.
	 * </p>
	 */
	private byte[] TSRstampResponse = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Respuesta en bytes del token del TSA.
	 * </p>
	 */
	private byte[] TSRstampToken = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * {@link ASN1ObjectIdentifier} que contiene el valor del OID del algoritmo de resumen con el que se obtuvo la
	 * huella del mensaje.
	 * </p>
	 */
	private ASN1ObjectIdentifier hashAlgorithmOid = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Nombre del algoritmo de resumen con el que se obtuvo la huella del mensaje.
	 * </p>
	 */
	private String hashAlgorithm = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Nonce (Número aleatorio) incluido en la respuesta del TSA.
	 * </p>
	 */
	private BigInteger nonce = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Política de certificación utilizada por el TSA para certificación.
	 * </p>
	 */
	private ASN1ObjectIdentifier policyId = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Número único del servicio.
	 * </p>
	 */
	private BigInteger serialNumber = null;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Referencia de tiempo del TSA cuando se responde a la petición del servicio TSA.
	 * </p>
	 */
	private Date timeStamp;

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Lista de certificados del TSA que emitió la respuesta.
	 * </p>
	 */
	private List<X509Certificate> lstCertificates = new Vector<X509Certificate>();

	public TSR(byte aresponse[]) throws KronosException, CertificateException
	{

		TimeStampResponse response = null;

		// Obtiene la respuesta del llamado al TSA.
		try
		{
			// A response that cannot be parsed, whether because of a TSP error or an I/O error, is
			// reported as T114.
			response = new TimeStampResponse(aresponse);
		}
		catch ( TSPException e )
		{
			throw new KronosException(KronosException.getMessage("T114"));
		}
		catch ( IOException e )
		{
			throw new KronosException(KronosException.getMessage("T114"));
		}

		inicializate(response);
	}

	/**
	 * Constructor
	 * 
	 * @param response {@link TimeStampResponse}
	 */
	public TSR(TimeStampResponse response) throws KronosException, CertificateException
	{

		inicializate(response);
	}

	/**
	 * Método encargado de inicializar la información del TSR.
	 * 
	 * @param response {@link TimeStampResponse}
	 * @throws KronosException Error en información.
	 * @throws CertificateException Error con el certificado.
	 */
	private void inicializate(TimeStampResponse response) throws KronosException, CertificateException
	{

		// Se agrega a la lista de proveedores de seguridad.
		Security.addProvider(new BouncyCastleProvider());

		// The response is kept before the checks below, but any exception thrown by the
		// constructor discards the whole object.
		TSRresponseBC = response;

		// consulta el token de timestamp --- consulta el certificado, el
		// compromiso, el tiempo.
		TimeStampToken tsToken = response.getTimeStampToken();

		// Se valida si no se pudo obtener el token o el certificado.
		if ( tsToken == null )
		{
			// A null token means the response carries no token, for example a rejected request.
			// The status string is added so the reason the TSA gave is kept in the message.
			throw new KronosException(KronosException.getMessage("T111") + " " + response.getStatusString());
		}

		// Obtiene la información del TimeStampToken.
		TimeStampTokenInfo tsTokenInfo = tsToken.getTimeStampInfo();

		// Obtiene la respuesta.
		try
		{
			// This is the full encoded response, status included. TSRstampToken below is only the
			// token.
			TSRstampResponse = TSRresponseBC.getEncoded();
		}
		catch ( IOException e1 )
		{
			throw new KronosException(KronosException.getMessage("T116") + " " + response.getStatusString());
			
		}

		// Obtiene el token de estampado de tiempo con los datos.
		try
		{
			TSRstampToken = tsToken.getEncoded();
		}
		catch ( IOException e1 )
		{
			throw new KronosException(KronosException.getMessage("T116") + " " + response.getStatusString());
		}

		serialNumber = tsTokenInfo.getSerialNumber();

		hashAlgorithmOid = tsTokenInfo.getMessageImprintAlgOID();

		// The readable name comes from the OID. What is returned for an OID the table does not
		// know depends on TimeStampConstants.
		hashAlgorithm = TimeStampConstants.getAlgorithm(hashAlgorithmOid);

		hashedMsg = tsTokenInfo.getMessageImprintDigest();

		// The nonce is null when the token carries none.
		nonce = tsTokenInfo.getNonce();

		timeStamp = tsTokenInfo.getGenTime();

		policyId = tsTokenInfo.getPolicy();

		List<X509CertificateHolder> certs = new ArrayList<X509CertificateHolder>();

		// Passing null to getMatches selects every certificate in the token. If the TSA did not
		// include its certificate, the list is empty and the tsa* fields stay null.
		certs.addAll(tsToken.getCertificates().getMatches(null));

		for ( X509CertificateHolder certHolder : certs )
		{
			X509Certificate cert = new JcaX509CertificateConverter().getCertificate(certHolder);

			// Every certificate is added to the list, whether or not it is the TSA's own.
			lstCertificates.add(cert);

			try
			{
				List extendedUsage = cert.getExtendedKeyUsage();

				// Certificado con uso extendido de estampado de tiempo.
				if ( extendedUsage != null && extendedUsage.contains("1.3.6.1.5.5.7.3.8") )
				{
					tsaCertificate = cert;
					tsaPublicKey = cert.getPublicKey().getEncoded();
					// This holds the OID of the certificate's signature algorithm, not the key
					// algorithm, despite the field name.
					tsaKeyAlgorithm = cert.getSigAlgOID();
					tsaName = cert.getSubjectDN().toString();
				}
			}
			catch ( CertificateParsingException e )
			{
				// An extension that cannot be parsed fails the whole response, even though the
				// certificate has already been added to the list.
				throw new KronosException(KronosException.getMessage("T117"));
			}
		}
	}

	/**
	 * Obtiene la respuesta del servicio TSA.
	 * 
	 * @return {@link TimeStampResponse}
	 */
	public TimeStampResponse getTSRresponseBC()
	{
		return TSRresponseBC;
	}

	/**
	 * Permite establecer la respuesta del timestamp. La respuesta en formato de BouncyCastle.
	 * 
	 * @param TSRresponseBC {@link TimeStampResponse}
	 */
	public void setResponse(TimeStampResponse TSRresponseBC)
	{
		this.TSRresponseBC = TSRresponseBC;
	}

	/**
	 * Método encargado de consultar el nombre de la entidad de TSA que generó el estampado certificado.
	 * 
	 * @return String
	 */
	public String getTsaName()
	{
		return tsaName;
	}

	/**
	 * Método que permite establecer el nombre del TSA.
	 * 
	 * @param tsaName String
	 */
	public void setTsaName(String tsaName)
	{
		this.tsaName = tsaName;
	}

	/**
	 * Método que obtiene la clave pública utilizada por el TSA para el estampado del mensaje.
	 * 
	 * @return byte[]
	 */
	public byte[] getTsaPublicKey()
	{
		return tsaPublicKey;
	}

	/**
	 * Método que permite asociar el valor de la clave pública del proveedor del TSA.
	 * 
	 * @param tsaPublicKey byte[]
	 */
	public void setTsaPublicKey(byte[] tsaPublicKey)
	{
		this.tsaPublicKey = tsaPublicKey;
	}

	/**
	 * Método que consulta cual es el algoritmo de firma del certificado del TSA. Ejm: 1.2.840.113549.1.1.11
	 * 
	 * @return String
	 */
	public String getTsaKeyAlgorithm()
	{
		return tsaKeyAlgorithm;
	}

	/**
	 * Método que permite asignar el algoritmo de firma del certificado del TSA.
	 * 
	 * @param tsaKeyAlgorithm String
	 */
	public void setTsaKeyAlgorithm(String tsaKeyAlgorithm)
	{
		this.tsaKeyAlgorithm = tsaKeyAlgorithm;
	}

	/**
	 * Método que obtiene el X509Certificate del TSA que emitió la respuesta.
	 * 
	 * @return {@link X509Certificate}
	 */
	public X509Certificate getTsaCertificate()
	{
		return tsaCertificate;
	}

	/**
	 * Método para establecer el X509Certificate del TSA que emitió la respuesta.
	 * 
	 * @param tsaCertificate {@link X509Certificate}
	 */
	public void setTsaCertificate(X509Certificate tsaCertificate)
	{
		this.tsaCertificate = tsaCertificate;
	}

	/**
	 * Obtiene el array de bytes del objeto hash del request.
	 * 
	 * @return byte[]
	 */
	public byte[] getHashedMsg()
	{
		return hashedMsg;
	}

	/**
	 * Permite establecer la huella hash del documento.
	 * 
	 * @param hashedMsg byte[]
	 */
	public void setHashedMsg(byte[] hashedMsg)
	{
		this.hashedMsg = hashedMsg;
	}

	/**
	 * Obtiene el {@link ASN1ObjectIdentifier} que representa el algoritmo con OID.
	 * 
	 * @return {@link ASN1ObjectIdentifier}
	 */
	public ASN1ObjectIdentifier getHashAlgorithmOid()
	{
		return hashAlgorithmOid;
	}

	/**
	 * Permite establecer el algoritmo hash.
	 * 
	 * @param hashAlgorithmOid {@link ASN1ObjectIdentifier}
	 */
	public void setHashAlgorithmOid(ASN1ObjectIdentifier hashAlgorithmOid)
	{
		this.hashAlgorithmOid = hashAlgorithmOid;
	}

	/**
	 * Método que obtiene el número aleatorio que utilizo el TSA o bien el asignado.
	 * 
	 * @return {@link BigInteger}
	 */
	public BigInteger getNonce()
	{
		return nonce;
	}

	/**
	 * Método que permite establecer el número aleatorio para el servicio.
	 * 
	 * @param nonce {@link BigInteger}
	 */
	public void setNonce(BigInteger nonce)
	{
		this.nonce = nonce;
	}

	/**
	 * Método para consultar el OID de la política del TSA.
	 * 
	 * @return {@link ASN1ObjectIdentifier}
	 */
	public ASN1ObjectIdentifier getPolicyId()
	{
		return policyId;
	}

	/**
	 * Método que permite establecer la política del TSA.
	 * 
	 * @param policyId {@link ASN1ObjectIdentifier}
	 */
	public void setPolicyId(ASN1ObjectIdentifier policyId)
	{
		this.policyId = policyId;
	}

	/**
	 * Método que contiene el número serial de la respuesta del TSA.
	 * 
	 * @return {@link BigInteger}
	 */
	public BigInteger getSerialNumber()
	{
		return serialNumber;
	}

	/**
	 * Método que permite establecer el número único del servicio.
	 * 
	 * @param serialNumber {@link BigInteger}
	 */
	public void setSerialNumber(BigInteger serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	/**
	 * Método que consulta el tiempo del timestamp.
	 * 
	 * @return {@link Date}
	 */
	public Date getTimeStamp()
	{
		return timeStamp;
	}

	/**
	 * Método que permitirá settear el tiempo del TimeStamp.
	 * 
	 * @param timeStamp {@link Date}
	 */
	public void setTimeStamp(Date timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	/**
	 * Método que consulta la respuesta de la operación del estampado.
	 * 
	 * @return byte[]
	 */
	public byte[] getTSRstampResponse()
	{
		return TSRstampResponse;
	}

	/**
	 * Método que permite establecer la respuesta (Incluyendo status).
	 * 
	 * @param tSRstampResponse byte[]
	 */
	public void setTSRstampResponse(byte[] tSRstampResponse)
	{
		TSRstampResponse = tSRstampResponse;
	}

	/**
	 * Método que obtiene el token de respuesta obtenido.
	 * 
	 * @return byte[]
	 */
	public byte[] getTSRstampToken()
	{
		return TSRstampToken;
	}

	/**
	 * Método que permite establecer la respuesta.
	 * 
	 * @param tSRstampToken byte[]
	 */
	public void setTSRstampToken(byte[] tSRstampToken)
	{
		TSRstampToken = tSRstampToken;
	}

	/**
	 * Método que contiene el algoritmo de huella digital.
	 * 
	 * @return {@link String}
	 */
	public String getHashAlgorithm()
	{
		return hashAlgorithm;
	}

	/**
	 * Método que permite establecer el tipo de algoritmo de la respuesta.
	 * 
	 * @param hashAlgorithm String
	 */
	public void setHashAlgorithm(String hashAlgorithm)
	{
		this.hashAlgorithm = hashAlgorithm;
	}

}
