/**
 * Makes the service namespace the default for elements and types declared in this package.
 */
@XmlSchema(namespace = "http://timestamp.garribex.com.co/")
package co.com.garribex.timestamp;

import javax.xml.bind.annotation.XmlSchema;
