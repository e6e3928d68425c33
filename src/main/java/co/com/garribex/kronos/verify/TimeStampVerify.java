package co.com.garribex.kronos.verify;

import co.com.garribex.commons.messages.GetMessageFromResource;
import co.com.garribex.commons.response.MessageResponse;
import co.com.garribex.kronos.exception.KronosException;
import co.com.garribex.kronos.response.ResponseTimeStamp;
import co.com.garribex.kronos.response.TSR;
import co.com.garribex.kronos.utils.TimeStampConstants;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Arrays;

import org.bouncycastle.asn1.cmp.PKIFailureInfo;

/**
 * Servicio para la verificacion de la estampa de tiempo.
 *
 */
public class TimeStampVerify
{
    private TSAVerificationParameters parameters;


    /**
     * Validation runs before the assignment, so no instance holds empty inputs. A null parameters
     * object throws NullPointerException.
     */
    public TimeStampVerify(TSAVerificationParameters parameters)
        throws KronosException
    {
        parameters.validate();
        this.parameters = parameters;
    }


    /**
     * Checks run in a fixed order: failure info, status, hash match, then certificate validity at
     * stamp time. The first failure returns exito false with one message.
     */
    public ResponseTimeStamp verifyStamp()
        throws KronosException,CertificateException
    {
        ResponseTimeStamp responseTS = new ResponseTimeStamp();

        TSR tsr = new TSR(parameters.getBytesTSR());

        //validar errores y revogacion
        PKIFailureInfo failure = tsr.getTSRresponseBC().getFailInfo();
        // Missing failure info counts as OK. Any other value is appended to "T110" to form the
        // message key, so a value of 4 gives "T1104".
        final int value = (null == failure) ? TimeStampConstants.OK : failure.intValue();
        if (value != TimeStampConstants.OK)
        {
            responseTS.setExito(false);
            
            MessageResponse message = new MessageResponse();
            message.setCodigo("T002");
            message.setMensaje(GetMessageFromResource.consultarMensajeRespuesta("T110" +
                value, "timestamp"));
            responseTS.getMessageResponse().add(message);
            return responseTS;
        }

        final int status = tsr.getTSRresponseBC().getStatus();
        // Only statuses 0 and 1 pass. Every other status gets the same T120 message.
        if (status != TimeStampConstants.GRANTED && status != TimeStampConstants.GRANTED_WITH_MODS)
        {
            responseTS.setExito(false);
            
            MessageResponse message = new MessageResponse();
            message.setCodigo("T003");
            message.setMensaje(GetMessageFromResource.consultarMensajeRespuesta("T120","timestamp"));
            responseTS.getMessageResponse().add(message);
            return responseTS;
        }

        byte[] bytesStampedFile = parameters.getBytesStampedFile();
        // Raw file bytes are digested with the token's own algorithm. An OID that getAlgorithm
        // does not know throws before any digest is made.
        if(!parameters.isHash())
        {
            MessageDigest messageDigest = null;
            try
            {
                messageDigest = MessageDigest.getInstance(
                    TimeStampConstants.getAlgorithm(tsr.getHashAlgorithmOid()));
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new KronosException(KronosException.getMessage("T112"));
            }
            bytesStampedFile = messageDigest.digest(bytesStampedFile);
        }

        // Compared byte by byte, so a digest of a different length never matches.
        if (!Arrays.equals(tsr.getHashedMsg(), bytesStampedFile))
        {
            responseTS.setExito(false);
            
            MessageResponse message = new MessageResponse();
            message.setCodigo("T001");
            message.setMensaje("Los hash de la estampa y el documento a verificar no coinciden.");
            responseTS.getMessageResponse().add(message);
            return responseTS;
        }


        try
        {
            // Validity is checked at the stamp time, not now. A certificate that has expired since
            // then still passes.
            tsr.getTsaCertificate().checkValidity(tsr.getTimeStamp());
        }
        catch (CertificateExpiredException e)
        {
            responseTS.setExito(false);
            
            MessageResponse message = new MessageResponse();
            message.setCodigo("T003");
            message.setMensaje(
                GetMessageFromResource.consultarMensajeRespuesta("T122","timestamp"));
            responseTS.getMessageResponse().add(message);
            return responseTS;
        }
        catch (CertificateNotYetValidException e)
        {
            // Unlike expiry, a certificate that was not yet valid throws instead of returning a
            // failed response.
            throw new KronosException(KronosException.getMessage("T123"));
        }

        // The TSR is attached only when every check passed.
        responseTS.setResponseTSR(tsr);
        responseTS.setExito(true);

        return responseTS;
    }
}
