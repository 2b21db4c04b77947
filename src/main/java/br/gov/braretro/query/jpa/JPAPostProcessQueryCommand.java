package br.gov.braretro.query.jpa;

import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.selection.Select;

import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

/**
 * Command padrão para executar procedimentos de consulta de modo consistente.
 * É executado pelo {@link JPAQueryCommandExecutor}; a variante sem post-processamento é
 * {@link JPAQueryCommand}
 *
 * @param <SELECTOR>
 * @param <SELECT_RESULT>
 * @param <RESULT>
 */
public abstract class JPAPostProcessQueryCommand<SELECTOR, SELECT_RESULT, RESULT> {

	/**
	 * The executor sets filter and dao before select() and query() run. Until then both are null.
	 */
	protected SELECTOR filter;
	protected DAO dao;

	/**
	 * Método definidor do "SELECT" principal deste comando.
	 */
	public abstract Select<SELECT_RESULT> select();
	
	/**
	 * Helper for subclasses implementing select(). It builds a Select for the given result class.
	 */
	protected Select<SELECT_RESULT> select(Class<SELECT_RESULT> clazz) {
		return new Select<SELECT_RESULT>(clazz);
	}
	
	/**
	 * Método que deve ser implementado através do uso do DSL-QUERYDSL
	 * 
	 * @param query
	 */
	public abstract void query(JPAQuery<SELECT_RESULT> query);

	/**
	 * Post-process nos resultados. Muito utilizado quando a consulta entrega dados não agregados
	 * e deve-se adaptar a consulta para utilização de outras representações.
	 * 
	 * @param resultados
	 * @return
	 */
	protected abstract List<RESULT> process(List<SELECT_RESULT> resultados);

	/**
	 * Método que pode ser implmentado opcionalmente. É utilizado para customizar a consulta no caso da cláusula COUNT(*)
	 * 
	 * @param query
	 */
	public void countQuery(JPAQuery<SELECT_RESULT> query) {
		// By default the count applies the same conditions as the main query. Override only when
		// the count needs different joins or filters.
		query(query);
	}


	/**
	 * Depends on dao, so it works only after setDao, for example inside query() or process().
	 */
	protected JPAQuery<?> newQuery() {
		return dao.queryFactory().query();
	}

	public void setFilter(SELECTOR filter) {
		this.filter = filter;
	}

	public void setDao(DAO dao) {
		this.dao = dao;
	}
	
	

}
