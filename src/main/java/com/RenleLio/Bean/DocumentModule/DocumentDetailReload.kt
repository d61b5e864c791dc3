/*
 * Empty marker class with no state or behaviour.
 */
package com.RenleLio.Bean.DocumentModule

class DocumentDetailReload
