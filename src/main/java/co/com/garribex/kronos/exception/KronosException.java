package co.com.garribex.kronos.exception;

import co.com.garribex.commons.messages.GetMessageFromResource;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.MissingResourceException;

/**
 * <h1>KRONOS</h1>
 * <p>
 * Clase que define las excepciones de KRONOS exception.
 * </p>
 * 
 */
public class KronosException extends Exception
{

	/**
	 * <h1>KRONOS</h1>
	 * <p>
	 * Version number id.
	 * </p>
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * <p>
	 * Constructor de la excepción.
	 * </p>
	 * 
	 * @param texto Mensaje que se incluirá con el error.
	 */
	public KronosException(String texto)
	{
		super(texto);
	}
	
	/**
	 * <p>
     * Retorna el texto de un mensaje almacenado con un código.
     * </p>
     * 
	 * @param codigo Código a consultar.
	 * @return Mensaje del código (La otra información del mensaje no se enviara en la respuesta).
	 */
	public static String getMessage(String codigo)
	{
		// If the lookup fails, a fallback text that includes the code is returned instead of an
		// exception, so building the message never stops the throw that uses it.
		try
        {
		    // Every code is looked up in the "timestamp" resource group.
		    return GetMessageFromResource.consultarMensajeRespuesta(codigo, "timestamp");
        }
        catch ( NullPointerException e)
        {
            return "No se puede cargar el archivo de configuraciOn de errores (NullPointerException) : " + codigo;
        }
        catch ( MissingResourceException e )
        {
            return "No se puede cargar el archivo de configuraciOn de errores (MissingResourceException) : " + codigo;
        }
	}
	
	/**
	 * Retorna la traza de la excepción como texto.
	 * 
	 * @param aThrowable Excepción de la cual se obtiene la traza.
	 * @return Traza de la excepción.
	 */
	public static String getStackTrace(Throwable aThrowable)
	{
		// printStackTrace goes into an in-memory writer, so no flush or close is needed before
		// toString().
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}
	
	
}
