/*
 * Builds the shared Jackson ObjectMapper that the Dagger graph supplies for the app's domain
 * objects. Joda date types get their own value and map-key serializers, MangoObservableProperty
 * values get a dedicated serializer, and every bean deserializer is wrapped in
 * DomainPostProcessor. The output leaves out nulls, unknown input fields are ignored, and
 * properties are found through fields and setters, not getters.
 */
package com.lorvarex.components.modules

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.InjectableValues
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.lorvarex.serialization.MangoObservableProperty
import com.lorvarex.serialization.serializers.DateTimeDeserializer
import com.lorvarex.serialization.serializers.DateTimeKeyDeserializer
import com.lorvarex.serialization.serializers.DateTimeKeySerializer
import com.lorvarex.serialization.serializers.DateTimeSerializer
import com.lorvarex.serialization.serializers.DomainDelegateNamingStrategy
import com.lorvarex.serialization.serializers.DomainObservablePropertySerializer
import com.lorvarex.serialization.serializers.DomainPostProcessor
import com.lorvarex.serialization.serializers.LocalDateDeserializer
import com.lorvarex.serialization.serializers.LocalDateKeyDeserializer
import com.lorvarex.serialization.serializers.LocalDateKeySerializer
import com.lorvarex.serialization.serializers.LocalDateSerializer
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * The class and its provider are open, so a subclass can override the mapper that it supplies.
 */
@Module
open class SerializationModule {

	/**
	 * Singleton scope gives one mapper per component. Empty beans are written as {} instead of
	 * failing. The visibility step turns off all auto-detection, then allows fields and setters of
	 * any visibility and only public creators, so getters are never used to find properties.
	 */
	@Provides
	@Singleton
	open fun provideObjectMapper(): ObjectMapper {
		// Kept in a local so that the final visibility step can read this mapper's default
		// visibility checker.
		val mapper = ObjectMapper()
		// Any value injected under the "forLoad" name receives true whenever this mapper
		// deserializes.
		return mapper
				.setInjectableValues(InjectableValues.Std().addValue("forLoad", true))
				// Joda's other types (the guided schedule's LocalTime); the module below wins for DateTime and LocalDate.
				.registerModule(JodaModule())
				.registerModule(
						SimpleModule()
								.addSerializer(MangoObservableProperty::class.java, DomainObservablePropertySerializer())
								.addDeserializer(LocalDate::class.java, LocalDateDeserializer())
								.addSerializer(LocalDate::class.java, LocalDateSerializer())
								.addDeserializer(DateTime::class.java, DateTimeDeserializer())
								.addSerializer(DateTime::class.java, DateTimeSerializer())
								.addKeyDeserializer(LocalDate::class.java, LocalDateKeyDeserializer())
								.addKeySerializer(LocalDate::class.java, LocalDateKeySerializer())
								.addKeySerializer(DateTime::class.java, DateTimeKeySerializer())
								.addKeyDeserializer(DateTime::class.java, DateTimeKeyDeserializer())
								.setDeserializerModifier(
										object : BeanDeserializerModifier() {
											// Jackson calls this as it builds each bean type's
											// deserializer, so every bean that this mapper reads
											// passes through DomainPostProcessor around the
											// standard deserializer.
											override fun modifyDeserializer(config: DeserializationConfig?, beanDesc: BeanDescription?, deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
												return DomainPostProcessor(deserializer)
											}
										}
								)

				)
				.setPropertyNamingStrategy(DomainDelegateNamingStrategy())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL)
				.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
				.setVisibility(
						mapper.serializationConfig.defaultVisibilityChecker
								.with(JsonAutoDetect.Visibility.NONE)
								.withFieldVisibility(JsonAutoDetect.Visibility.ANY)
								.withSetterVisibility(JsonAutoDetect.Visibility.ANY)
								.withCreatorVisibility(JsonAutoDetect.Visibility.PUBLIC_ONLY))
	}
}
