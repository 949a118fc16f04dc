package ui.web
