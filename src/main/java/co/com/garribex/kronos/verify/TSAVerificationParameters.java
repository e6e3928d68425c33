package co.com.garribex.kronos.verify;

import co.com.garribex.kronos.exception.KronosException;

/**
 * Valida los parametros de entrada para la verificacion de la estampa.
 *
 */
public class TSAVerificationParameters
{
    private byte[]  bytesTSR;
    private byte[]  bytesStampedFile;
    /**
     * True means bytesStampedFile already holds the digest. False means it holds the raw file,
     * which is hashed later with the token's algorithm.
     */
    private boolean isHash;

    public TSAVerificationParameters(byte[] bytesTSR,
                                     byte[] bytesStampedFile,
                                     boolean isHash)
    {
        this.bytesTSR = bytesTSR;
        this.bytesStampedFile = bytesStampedFile;
        this.isHash = isHash;
    }

    /**
     * Valida que los bytes para la estampa y el archivo a verificar, existan.
     *
     * @throws KronosException Error si no existen los bytes para una de las
     *                         dos validaciones.
     */
    public void validate()
        throws KronosException
    {
        // Both arrays must be non-null and non-empty. The token is checked first, so if both are
        // empty only the token is reported.
        if(bytesTSR == null || bytesTSR.length == 0)
        {
            throw new KronosException(KronosException.getMessage("T104") +
                " Los bytes de la estampa no pueden estar vacíos.");
        }

        if(bytesStampedFile == null || bytesStampedFile.length == 0)
        {
            throw new KronosException(KronosException.getMessage("T104") +
                " Los bytes del archivo estampado no pueden estar vacíos.");
        }
    }

    public byte[] getBytesTSR()
    {
        return bytesTSR;
    }

    /**
     * Setters do not re-run validate. TimeStampVerify calls it only in its constructor.
     */
    public void setBytesTSR(byte[] bytesTSR)
    {
        this.bytesTSR = bytesTSR;
    }

    public byte[] getBytesStampedFile()
    {
        return bytesStampedFile;
    }

    public void setBytesStampedFile(byte[] bytesStampedFile)
    {
        this.bytesStampedFile = bytesStampedFile;
    }

    public boolean isHash()
    {
        return isHash;
    }

    public void setHash(boolean isHash)
    {
        this.isHash = isHash;
    }
}
