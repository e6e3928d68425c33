package co.com.garribex.commons.messages;

import java.util.ResourceBundle;

/**
 * Consulta los mensajes de respuesta almacenados en los archivos de recursos.
 */
public class GetMessageFromResource
{

	/**
	 * Retorna el texto de un código en el archivo de recursos del grupo.
	 * 
	 * @param codigo Código del mensaje.
	 * @param grupo Nombre del archivo de recursos (ejm: timestamp).
	 * @return Texto del mensaje.
	 * @throws java.util.MissingResourceException Si no existe el archivo de recursos o el código.
	 */
	public static String consultarMensajeRespuesta(String codigo, String grupo)
	{
		// The bundle is looked up by name for the default locale. A missing bundle or key throws
		// MissingResourceException; it never returns null.
		return ResourceBundle.getBundle(grupo).getString(codigo);
	}

}
