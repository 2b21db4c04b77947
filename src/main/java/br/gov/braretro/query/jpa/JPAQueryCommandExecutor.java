package br.gov.braretro.query.jpa;

import br.gov.braretro.common.listing.BasePageSeletor;
import br.gov.braretro.query.EsusQueryWrapper;
import br.ufsc.bridge.pec.data.DAO;

import com.querydsl.jpa.impl.JPAQuery;
import com.obdelix.seriet10.common.types.PageDTO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Classe utilitária que centraliza a execução de {@link JPAQueryCommand} objetos.
 * Efetua o tratamento de erros de forma centralizada, evitando que tratamentos genéricos possam ser replicados em outras classes
 * sem os devidos tratamentos.
 */
public class JPAQueryCommandExecutor {

	private static final Logger log = LoggerFactory.getLogger(JPAQueryCommandExecutor.class);

	private DAO dao;

	/**
	 * Executa a {@link JPAPostProcessQueryCommand} aplicando um post-processamento nos objetos de resultado
	 * @param <FILTER>
	 * @param <RESULT>
	 * @param <SELECT_RESULT>
	 * @param command
	 * @param filter
	 * @return
	 */
	public <FILTER, SELECT_RESULT, RESULT, COMMAND extends JPAPostProcessQueryCommand<FILTER, SELECT_RESULT, RESULT>> List<RESULT> executeQuery(COMMAND command, FILTER filter) {
		try {

			// The command keeps filter and dao as fields and must receive them before select() and
			// query(). One instance therefore should not serve two calls at once.
			command.setFilter(filter);
			command.setDao(dao);
			JPAQuery<SELECT_RESULT> query = dao.queryFactory().select(command.select());
			command.query(query);

			// Any exception from the query or from process is logged and yields an empty list, the
			// same as a query with no rows.
			return command.process(query.fetch());

		} catch (Exception e) {
			log.error("Erro ao executar consulta", e);
			return List.of();
		}

	}

	/**
	 * Executa a {@link JPAPostProcessQueryCommand} aplicando um post-processamento nos objetos de resultado e efetuando a paginação
	 * 
	 * @param <FILTER>
	 * @param <RESULT>
	 * @param <SELECT_RESULT>
	 * @param command
	 * @param filter
	 * @return
	 */
	public <FILTER extends BasePageSeletor, RESULT, SELECT_RESULT, COMMAND extends JPAPostProcessQueryCommand<FILTER, SELECT_RESULT, RESULT>> PageDTO<RESULT> executeQueryPaging(COMMAND command,
			FILTER filter) {
		try {

			command.setFilter(filter);
			command.setDao(dao);
			JPAQuery<SELECT_RESULT> query = dao.queryFactory().select(command.select());
			command.query(query);

			// The count query is built from its own fresh select, so countQuery() never alters the
			// main query.
			JPAQuery<SELECT_RESULT> countQuery = dao.queryFactory().select(command.select());
			command.countQuery(countQuery);

			PageDTO<SELECT_RESULT> page = EsusQueryWrapper.wrap(query).fetchPageDTO(countQuery, filter);
			// Only the current page's items are post-processed. totalCount still comes from the
			// count query and can differ from the number of processed items.
			List<RESULT> postProcess = command.process(page.items);

			return new PageDTO(postProcess, page.pageIndex, page.pageLength, page.totalCount);

		} catch (Exception e) {
			log.error("Erro ao executar consulta", e);
			// On failure the requested index and length are kept, with a total of 0.
			return new PageDTO(List.of(), filter.getPageIndex(), filter.getPageLength(), 0L);
		}

	}

	/**
	 * Executa a {@link JPAPostProcessQueryCommand} aplicando um post-processamento nos objetos de resultado e retornando um resultado único
	 * @param <FILTER>
	 * @param <RESULT>
	 * @param <SELECT_RESULT>
	 * @param command
	 * @param filter
	 * @return
	 */
	public <FILTER, RESULT, SELECT_RESULT, COMMAND extends JPAPostProcessQueryCommand<FILTER, SELECT_RESULT, RESULT>> RESULT executeQueryUniqueResult(COMMAND command, FILTER filter) {
		try {

			command.setFilter(filter);
			command.setDao(dao);
			JPAQuery<SELECT_RESULT> query = dao.queryFactory().select(command.select());
			command.query(query);
			// Querydsl's fetchOne throws when more than one row matches. That exception is caught
			// below and yields null.
			SELECT_RESULT result = query.fetchOne();

			if (result == null) {
				return null;
			}

			List<RESULT> results = command.process(List.of(result));
			// If process returns an empty list, get(0) throws and the method returns null.
			return results.get(0);

		} catch (Exception e) {
			log.error("Erro ao executar consulta", e);
			return null;
		}

	}

	public JPAQueryCommandExecutor(DAO dao) {
		this.dao = dao;

	}
}
