package co.com.garribex.example;

import co.com.garribex.kronos.TSAProperties;
import co.com.garribex.kronos.TimeStampObject;
import co.com.garribex.kronos.authentications.TSAUserPassAuthentication;
import co.com.garribex.kronos.response.ResponseTimeStamp;
import co.com.garribex.kronos.verify.TSAVerificationParameters;
import co.com.garribex.kronos.verify.TimeStampVerify;

import java.nio.charset.StandardCharsets;

/**
 * Ejemplo: estampa un texto en el TSA con usuario y contraseña, verifica la estampa e imprime el resultado.
 * Por defecto usa la suplencia del TSA que arranca co.com.garribex.stubs.StandIns.
 */
public class StampExample
{
    public static void main(String[] args) throws Exception
    {
        // The default address is the TSA that StandIns.main serves with its default port and path.
        String url = System.getProperty("tsa.url", "http://127.0.0.1:8091/tsa");
        byte[] texto = "Documento de ejemplo".getBytes(StandardCharsets.UTF_8);

        // false marks the bytes as the document itself, which is digested with SHA-256, not as a
        // precomputed hash. The user and password must match the TSA's.
        ResponseTimeStamp estampa = new TimeStampObject(new TSAProperties(url, null, texto.clone(), false, "SHA-256",
            new TSAUserPassAuthentication("usuario", "clave"))).stampObject();
        System.out.println("Fecha de la estampa: " + estampa.getResponseTSR().getTimeStamp());

        // Verification takes the raw response saved from stamping and the same document bytes.
        ResponseTimeStamp verificacion = new TimeStampVerify(
            new TSAVerificationParameters(estampa.getResponseTSR().getTSRstampResponse(), texto, false)).verifyStamp();
        System.out.println("Verificación exitosa: " + verificacion.isExito());
    }
}
