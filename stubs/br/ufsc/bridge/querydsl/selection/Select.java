// Stand-in: a small replacement for the outside Select class, with only the members this library calls.
package br.ufsc.bridge.querydsl.selection;

import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.util.StringUtils;

/**
 * Seleção da entidade da classe dada, sob a variável padrão de uma classe Q do Querydsl (nome
 * simples com a primeira letra minúscula).
 *
 * @param <T>
 */
public class Select<T> extends PathBuilder<T> {

	public Select(Class<T> type) {
		super(type, StringUtils.uncapitalize(type.getSimpleName()));
	}
}
